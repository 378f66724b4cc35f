/*
 * Runs a two-step third-party login. The auth token is exchanged for a return code, and code
 * API3241 leads to a second login with the returned token. The UI observes loginResult,
 * errorMessage and the new-registration values, while exceptions go to a caller-supplied callback.
 */
package app.thirdpartylogin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.config.thirdparty.LoginCallback
import app.announcement.common.livedata.MutableLiveValue
import app.core.rx.CompositeDisposableHelper
import app.login.manager.LoginMainManager
import app.base.config.LoginType
import app.login.repository.LoginRepository
import app.login.repository.LoginResult
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch

class ThirdPartyLoginFlowViewModel(
    private val repo: LoginRepository,
    private val compositeDisposableHelper: CompositeDisposableHelper
) : ViewModel() {
    val errorMessage = MutableLiveValue<String>()
    val loginResult = MutableLiveValue<LoginResult>()

    val isNewRegistered = MutableLiveValue<Boolean>()

    fun doThirdPartyLogin(
        authToken: String,
        loginCallback: LoginCallback?,
        systemErrorCallback: () -> Unit
    ) {
        // The token is stored on the shared login manager before any request, so it stays set even
        // when the requests below fail.
        LoginMainManager.getInstance().authToken = authToken
        viewModelScope.launch {
            try {
                // retry(1) re-runs the whole chain once on an exception, so both requests and
                // their value updates may happen twice before the catch is reached.
                flow {
                    emit(repo.thirdPartyLoginCode(authToken))
                }.flatMapLatest {
                    handleThirdPartyReturnCode(it, loginCallback)
                }.retry(1)
                .collect {
                    // Only API3251 counts as success. A null result or any other code shows its
                    // message, or an empty string when none is given.
                    if (it?.ReturnCode == "API3251") {
                        loginResult.value = LoginResult(
                            LoginType.ThirdParty,
                            loginCallback
                        )
                    } else {
                        errorMessage.value = it?.Message ?: ""
                    }
                }
            } catch (e: Throwable) {
                // every failure, cancellation included, is reported as a system error
                systemErrorCallback()
            }
        }
    }

    private fun handleThirdPartyReturnCode(
        returnCode: LoginThirdPartyReturnCode?,
        loginCallback: LoginCallback?
    ): Flow<LoginReturnCode?> {
        return if (returnCode?.returnCode == "API3241") {
            // A missing data block counts as not newly registered, and an empty token is sent when
            // none is returned.
            val newRegistered = returnCode?.data?.isThirdPartyNewRegistered ?: false
            isNewRegistered.value = newRegistered
            if (newRegistered) {
                newRegisterEvent.value = true
            }
            val token = returnCode?.data?.token ?: ""
            flow {
                emit(repo.loginWithThirdParty(token, loginCallback))
            }
        } else {
            errorMessage.value = returnCode?.message ?: ""
            emptyFlow()
        }
    }

    val newRegisterEvent = MutableLiveValue<Boolean>()

    override fun onCleared() {
        super.onCleared()
        compositeDisposableHelper.compositeDisposable.clear()
    }
}
