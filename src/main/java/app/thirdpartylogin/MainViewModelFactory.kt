/*
 * Supplies LoginViewModel instances, each built from the same LoginPrefsHolder.
 */
package app.thirdpartylogin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.LoginPrefsHolder
import app.login.LoginViewModel

class MainViewModelFactory(
    private val mainRepo: LoginPrefsHolder,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
    ): T {
        return when {
            // isAssignableFrom also matches requests for a supertype of LoginViewModel. Any other
            // class throws IllegalArgumentException.
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(mainRepo) as T
            }
            else -> throw IllegalArgumentException("The requested VM not bound")
        }
    }
}
