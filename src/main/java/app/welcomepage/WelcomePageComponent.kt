package app.welcomepage

import app.welcomepage.config.AppProfile

/**
 * The welcome page's work: its data task and its repository.
 */
class WelcomePageComponent(val repository: WelcomePageRepository) {
    var appProfile: AppProfile? = null
        private set

    /** Loads the app's profile from the back end. */
    suspend fun welcomePageDataTask() {
        appProfile = repository.loadAppProfile()
    }
}
