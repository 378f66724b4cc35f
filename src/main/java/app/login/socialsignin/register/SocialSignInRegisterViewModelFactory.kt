/*
 * Lets ViewModelProvider build a SocialSignInRegisterViewModel on the given repository; a request
 * for any class that is not assignable from it throws IllegalArgumentException.
 */
package app.login.socialsignin.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SocialSignInRegisterViewModelFactory(private val repo: SocialSignInRegisterRepository) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SocialSignInRegisterViewModel::class.java)) {
            return SocialSignInRegisterViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
