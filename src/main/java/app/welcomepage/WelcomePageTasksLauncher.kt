/*
 * Starts two independent jobs in the given TaskScope each time it is invoked. One runs the
 * component's welcome-page data task. The other loads retail store channels and, only when the
 * retail store feature is enabled, checks them against the cached copy and stores a non-empty
 * result in shared preferences as JSON.
 */
package app.welcomepage

import app.common.RetailChannelPrefsFactory
import app.announcement.base.config.AppConfig
import app.core.util.TaskScope
import com.google.gson.Gson

class WelcomePageTasksLauncher(private val component: WelcomePageComponent) : (TaskScope) -> Unit {

    override fun invoke(scope: TaskScope) {
        scope.launch {
            component.welcomePageDataTask()
        }

        scope.launch {
            val fetchedRetailStoreChannelWrappers = component.repository.loadRetailStoreChannels()
            if (AppConfig.AppSession.isRetailStoreEnabled) {
                val context = component.repository.context
                val retailChannelPrefs by lazy {
                    RetailChannelPrefsFactory.create(context)
                }
                // This throws only when the fetch came back empty and no channels were cached
                // before; an empty fetch with a cached list keeps the old cache.
                if (fetchedRetailStoreChannelWrappers.isEmpty() && retailChannelPrefs.channels.isEmpty()) {
                    throw Exception("WelcomePage: updatePxRetailStoreChannels failed!")
                }

                // Only a non-empty fetch overwrites the stored JSON.
                if (fetchedRetailStoreChannelWrappers.isNotEmpty()) {
                    // Store the fetched channels as JSON
                    val editor = retailChannelPrefs.prefs.edit()
                    editor.putString(
                        "com.torlanix.shareprefs.px.retail.store.channel",
                        Gson().toJson(fetchedRetailStoreChannelWrappers)
                    )
                    editor.apply()
                }
            }
        }
    }
}
