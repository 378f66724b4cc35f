/*
 * Supplies ThirdPartyLoginFlowViewModel instances built from the given repository and disposable
 * helper.
 */
package app.thirdpartylogin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.rx.CompositeDisposableHelper
import app.login.repository.LoginRepository

class ThirdPartyLoginViewModelFactory(
    private val repo: LoginRepository,
    private val compositeDisposableHelper: CompositeDisposableHelper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
    ): T {
        return when {
            // Any class that is neither ThirdPartyLoginFlowViewModel nor one of its supertypes
            // throws, with the class named in the message.
            modelClass.isAssignableFrom(ThirdPartyLoginFlowViewModel::class.java) -> {
                ThirdPartyLoginFlowViewModel(repo, compositeDisposableHelper) as T
            }

            else -> throw IllegalArgumentException(
                "Unknown ViewModel class: $modelClass"
            )
        }
    }
}
