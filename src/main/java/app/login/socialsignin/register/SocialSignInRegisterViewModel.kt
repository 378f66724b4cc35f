/*
 * Holds the register screen's state as LiveData that the register coroutines write to, plus the
 * repository those coroutines call.
 */
package app.login.socialsignin.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.rx.CompositeDisposableHelper
import com.torlanix.data.model.login.LoginReturnCode

class SocialSignInRegisterViewModel(val repo: SocialSignInRegisterRepository) : ViewModel() {
    val tracker = CompositeDisposableHelper()
    val loadingState = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val secondaryErrorMessage = MutableLiveData<String>()
    val showNextStep = MutableLiveData<Boolean>()
    val checksumState = MutableLiveData<SocialChecksum>()
    val showDialog = MutableLiveData<Boolean>()

    companion object {
        // Maps a Facebook register return code to at most one LiveData update. API3001, API3111
        // and API3114 post a SocialChecksum to checksumState; for example, API3111 posts
        // SocialChecksum() with both flags false. API3112 posts the message to errorMessage,
        // API3119 posts it to secondaryErrorMessage, and API3113 sets showDialog; any other code
        // changes nothing. Values are set with LiveData.setValue, which must be called on the main
        // thread.
        fun applyRegisterResult(
            viewModel: SocialSignInRegisterViewModel,
            loginReturnCode: LoginReturnCode
        ) {
            val socialLoginFacebook = when (loginReturnCode.ReturnCode) {
                "API3001" -> SocialChecksum(isOpenFlow = true)
                "API3111" -> SocialChecksum()
                "API3112" -> {
                    viewModel.errorMessage.value = loginReturnCode.Message
                    return
                }

                "API3113" -> {
                    viewModel.showDialog.value = true
                    return
                }

                "API3114" -> SocialChecksum(isSmsOutOfLimit = true)
                "API3119" -> {
                    viewModel.secondaryErrorMessage.value = loginReturnCode.Message
                    return
                }
                else -> null
            } ?: return
            viewModel.checksumState.value = socialLoginFacebook
        }
    }
}
