/*
 * Runs the main login screen: it fetches the registration toggle, button visibility, optional
 * third-party auth info and the login ad layout on start(), then turns phone, Facebook, Line and
 * shop-account login replies into calls on LoginMainView. Rx requests are added to
 * compositeDisposableHelper, while coroutine work runs in scope, whose Job is cancelled by
 * release(). Each reply is routed by its ReturnCode string, and codes without a branch are
 * ignored. Several branches set the shared LoginFlags.isRegisterFlow before opening registration,
 * and phone values are read from phoneNumberInputPresenter when each request is built.
 */
package app.login.main

import app.base.config.LoginType
import app.announcement.base.config.AppConfig.AppSession
import app.core.config.toggle.FeatureToggleKey
import app.base.config.thirdparty.LoginCallback
import app.core.rx.CompositeDisposableHelper
import app.announcement.global.state.LoginFlags
import app.common.util.ext.applyTransformerChecked
import app.common.util.ext.reportError
import app.common.util.ext.toObserver
import app.login.afterlogin.AfterLoginHelper
import app.login.checksum.page.LoginPageType
import app.login.manager.LoginMainManager
import app.login.phone.PhoneNumberInputPresenter
import app.login.phone.input.CountryPhoneInputListener
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.retrofit.TorlaNixApiClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginMainPresenter constructor(
    private val compositeDisposableHelper: CompositeDisposableHelper,
    internal val repo: LoginRepo,
    private val phoneNumberInputPresenter: PhoneNumberInputPresenter,
    internal val view: LoginMainView,
    internal val afterLoginHelper: AfterLoginHelper,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : LoginPresenter {

    /**
     * Public so the caller can set it; requestThirdPartyLogin() shows it when there is no access
     * token, and it is passed, possibly null, to showThirdPartyError() on API3243.
     */
    var savedAccount: String? = null
    /**
     * Parent of every coroutine started through scope, including the nested launches in the login
     * flows, so one cancel() in release() stops them all.
     */
    private val job = Job()
    /**
     * Runs on Dispatchers.Main unless another dispatcher is injected, so view calls made inside
     * these coroutines happen on that dispatcher.
     */
    internal val scope = CoroutineScope(dispatcher + job)

    override fun start() {
        val shopId = repo.shopId

        // The handler gets the whole presenter, so it can reach view and repo when the toggle
        // reply arrives.
        val canRegister = TorlaNixApiClient.getRegistrationSettingToggle(shopId).applyTransformerChecked()
        compositeDisposableHelper.compositeDisposable.add(canRegister.subscribeWith(toObserver(RegistrationSettingHandler(this))))

        // Button visibility is worked out in a coroutine, so it is cancelled by release(), unlike
        // the Rx requests started beside it.
        scope.launch {
            try {
                setButtonsVisibility()
            } catch (throwable: Throwable) {
                // Catching Throwable also catches the cancellation thrown when release() cancels
                // the job. That cancellation is rethrown; other failures are reported and not
                // rethrown.
                if (throwable is CancellationException) throw throwable
                reportError(throwable)
            }
        }

        // Third-party auth info is requested only when the LocationMember feature toggle is on;
        // otherwise ThirdPartyAuthHandler is never subscribed.
        if (AppSession.isFeatureEnabled(FeatureToggleKey.LocationMember)) {
            val thirdPartyAuthInfo = TorlaNixApiClient.getShopThirdpartyAuthInfo(
                shopId,
                "Mobile"
            )
            compositeDisposableHelper.compositeDisposable.add(thirdPartyAuthInfo.applyTransformerChecked()
                .subscribeWith(toObserver(ThirdPartyAuthHandler(this))))
        }

        // Ad layout for the login screen, fetched by a fixed template key for the same shop.
        val layout = TorlaNixApiClient.getLayoutTemplateData(
            shopId,
            "MobileHome_SpLoginAdMobile__"
        ).applyTransformerChecked()
        compositeDisposableHelper.compositeDisposable.add(layout.subscribeWith(
            toObserver(LayoutTemplateHandler(this))
        ))
    }

    /**
     * Cancels only the coroutine Job; subscriptions already in compositeDisposableHelper are not
     * disposed here.
     */
    override fun release() {
        job.cancel()
    }

    /**
     * Registers a member from the phone input's current country and number, then picks a page from
     * the reply code.
     */
    override fun onCancel() {
        view.showLoading()

        // Empties the login store before the register request, so each attempt starts from a clean
        // store.
        LoginMainManager.getInstance().loginStore.clear()
        val cellPhone = phoneNumberInputPresenter.cellPhone
        val countryCode = phoneNumberInputPresenter.countryCode
        val countryProfileId = phoneNumberInputPresenter.countryProfileId
        val shopId = repo.shopId
        val register = TorlaNixApiClient.createTorlaNixMemberRegisterRequest(
            countryCode,
            countryProfileId,
            cellPhone,
            shopId
        ).applyTransformerChecked()
            .doOnNext { view.hideLoading() }
            .subscribeWith(LoginMainPresenter@ toObserver { member ->
                when (member.ReturnCode) {
                    "API3031" -> {
                        // Only API3031 marks the shared flag as a register flow; API3034 opens the
                        // same page without touching it.
                        LoginFlags.isRegisterFlow = true
                        view.showRegisterPage(
                            countryCode,
                            countryProfileId,
                            cellPhone,
                            LoginPageType.Register,
                            false,
                            false,
                            "",
                            false
                        )
                    }
                    "API3032" -> {
                        phoneNumberInputPresenter.showInputError(member.Message)
                    }
                    "API3033" -> {
                        view.showCellPhoneError(member.Message ?: "")
                    }
                    "API3034" -> {
                        // Same page as API3031 except isShowPhoneCodeError is true, so the
                        // register page starts with the phone code error showing.
                        view.showRegisterPage(
                            countryCode,
                            countryProfileId,
                            cellPhone,
                            LoginPageType.Register,
                            false,
                            true,
                            "",
                            false
                        )
                    }
                    "API3039" -> {
                        view.showErrorMessage(member.Message ?: "")
                    }
                }
            })

        compositeDisposableHelper.compositeDisposable.add(register)
    }

    /**
     * Needs no request: it reopens cell-phone verification with whatever the phone input currently
     * holds.
     */
    override fun onRetry() {
        val cellPhone = phoneNumberInputPresenter.cellPhone
        val countryProfileId = phoneNumberInputPresenter.countryProfileId
        val countryCode = phoneNumberInputPresenter.countryCode
        view.showCellPhoneVerify(countryCode, countryProfileId, cellPhone)
    }

    override fun onUserDismiss() {
        // The listener is installed before initView(), and each phone entry runs the whole check
        // again with a new recaptcha token.
        phoneNumberInputPresenter.setCountryPhoneInputListener(object : CountryPhoneInputListener {
            override fun onCountryPhoneInput(
                countryProfile: CountryProfile,
                cellPhone: String
            ) {
                // Clears the form and switches the type to Torlanix before the request, so results
                // from an earlier login type do not stay on screen.
                view.resetForm()
                view.setLoginType(LoginType.Torlanix)

                view.showLoading()

                val countryCode = countryProfile.countryCode
                // The register mapper takes the profile id as a string, while showCellPhoneVerify
                // below gets the Int id straight from countryProfile.
                val countryProfileId = countryProfile.id.toString()

                // Gets a recaptcha token first and only then asks for the member's register status
                // through the mapper; doFinally hides loading on success, error or dispose.
                val torlaNixMemberRegisterStatus = repo.recaptchaClient.token
                    .flatMap(
                        MemberRegisterTokenMapper(
                            repo,
                            countryCode,
                            countryProfileId,
                            cellPhone
                        )
                    )
                    .doFinally(HideLoadingAction(this@LoginMainPresenter))
                    .subscribeWith(LoginMainPresenter@ toObserver { loginReturnCode ->
                        when (loginReturnCode.ReturnCode) {
                            "API3001" -> {
                                // This branch reads the phone values again from
                                // phoneNumberInputPresenter, not from the callback's
                                // countryProfile and cellPhone.
                                val acountryCode = phoneNumberInputPresenter.countryCode
                                val acountryProfileId = phoneNumberInputPresenter.countryProfileId
                                val acellPhone = phoneNumberInputPresenter.cellPhone

                                // Loading is shown again for the reset-password request, which
                                // repeats the token-then-request pattern with its own hide action
                                // and handler.
                                view.showLoading()

                                val resetPassword =
                                    repo.recaptchaClient.token
                                        .flatMap(
                                            ResetPasswordTokenMapper(
                                                repo, acountryCode, acountryProfileId, acellPhone
                                            )

                                        ).doFinally(ResetPasswordHideLoadingAction(this@LoginMainPresenter))
                                        .subscribeWith(
                                            LoginMainPresenter@ toObserver(
                                                ResetPasswordHandler(
                                                    this@LoginMainPresenter,
                                                    acountryCode,
                                                    acountryProfileId,
                                                    acellPhone
                                                )
                                            )
                                        )

                                compositeDisposableHelper.compositeDisposable.add(resetPassword)
                            }
                            "API3021" -> {
                                // keepRegisterFlow decides whether an ongoing register flow
                                // survives; if it is false, the flag is cleared before
                                // verification opens.
                                if (!LoginFlags.keepRegisterFlow) {
                                    LoginFlags.isRegisterFlow = false
                                }
                                view.showCellPhoneVerify(
                                    countryProfile.countryCode,
                                    countryProfile.id,
                                    cellPhone
                                )
                            }
                            "API3022" -> {
                                view.showPhoneError(loginReturnCode.Message ?: "")
                            }
                            "API3023" -> {
                                view.showPhoneError(loginReturnCode.Message ?: "")
                            }
                            "API3029" -> {
                                view.showErrorMessage(loginReturnCode.Message ?: "")
                            }
                            "API3155" -> {
                                view.showErrorMessage(loginReturnCode.Message ?: "")
                            }
                        }
                    })

                compositeDisposableHelper.compositeDisposable.add(torlaNixMemberRegisterStatus)
            }
        })

        phoneNumberInputPresenter.initView()
    }

    /**
     * Checks a Facebook token's register status for the shop and, when the member is already
     * bound, finishes the login in a coroutine.
     */
    override fun bindThirdPartyAuth(token: String, callback: LoginCallback) {
        view.showLoading()

        val shopId = repo.shopId
        val bindThirdPartyDisposable = TorlaNixApiClient.getFacebookMemberRegisterStatus(
            token,
            shopId
        ).applyTransformerChecked()
            .doOnNext { view.hideLoading() }
            .subscribeWith(LoginMainPresenter@ toObserver { returnCode ->
                when (returnCode.ReturnCode) {
                    "API3101" -> {
                        // doOnNext has just hidden loading, so it is shown again while the login
                        // status call runs.
                        view.showLoading()
                        scope.launch {
                            try {
                                val loginRootEntity =
                                    repo.getFacebookMemberLoginStatus(shopId = repo.shopId, token = token)
                                when (loginRootEntity.returnCode) {
                                    "API3401" -> {
                                        // On API3401 the login is handed to afterLoginHelper with
                                        // the returned token, or "" if it is null; loading is not
                                        // hidden here.
                                        afterLoginHelper.afterLogin(
                                            loginType = LoginType.Facebook,
                                            token = loginRootEntity.token ?: "",
                                            featureToggle = loginRootEntity.featureToggle,
                                            callback = callback
                                        )
                                    }
                                    else -> {
                                        // Any other login code is reported as an
                                        // IllegalArgumentException carrying the server message,
                                        // then shown to the user.
                                        reportError(IllegalArgumentException(loginRootEntity.message ?: ""))
                                        view.hideLoading()
                                        view.showErrorMessage(loginRootEntity.message ?: "")
                                    }
                                }
                            } catch (throwable: Throwable) {
                                if (throwable is CancellationException) throw throwable
                                reportError(throwable)
                                view.hideLoading()
                                view.showErrorMessage(throwable.message ?: "")
                            }
                        }
                    }
                    "API3102" -> {
                        // API3102 sends the user to phone verification, while API3103 starts a
                        // register flow and opens registration.
                        view.navigateToPage(LoginPageType.CellPhoneVerify)
                    }
                    "API3103" -> {
                        LoginFlags.isRegisterFlow = true
                        view.navigateToPage(LoginPageType.Register)
                    }
                    "API3109" -> {
                        view.showErrorMessage(returnCode.Message ?: "")
                    }
                }
            })
        compositeDisposableHelper.compositeDisposable.add(bindThirdPartyDisposable)
    }

    /**
     * Sends loginType.name as the provider string and handles the reply in a coroutine; failures
     * of the status call are reported and shown by the outer catch.
     */
    override fun loginWithThirdParty(
        loginType: LoginType,
        token: String,
        callback: LoginCallback
    ) {
        view.showLoading()

        scope.launch {
            try {
                val loginStatus = repo.getMemberRegisterStatus(loginType.name, token)
                when (loginStatus.returnCode) {
                    "API3501" -> {
                        // On API3501 loading is hidden, and a message is shown only when the reply
                        // carries one.
                        view.hideLoading()

                        loginStatus.message?.let {
                            view.showErrorMessage(it)
                        }
                    }
                    "API3502" -> {
                        view.showLoading()
                        // Started on scope, not as a child of the outer coroutine, so the outer
                        // catch does not see its failures; it has its own catch, and release()
                        // still cancels it.
                        scope.launch {
                            try {
                                val loginRootEntity =
                                    repo.getLineMemberLoginStatus(shopId = repo.shopId, token = token)
                                when (loginRootEntity.returnCode) {
                                    "API3401" -> {
                                        afterLoginHelper.afterLogin(
                                            loginType = LoginType.LineLogin,
                                            token = loginRootEntity.token ?: "",
                                            featureToggle = loginRootEntity.featureToggle,
                                            callback = callback
                                        )
                                    }
                                    else -> {
                                        reportError(IllegalArgumentException(loginRootEntity.message ?: ""))
                                        view.hideLoading()
                                        view.showErrorMessage(loginRootEntity.message ?: "")
                                    }
                                }
                            } catch (throwable: Throwable) {
                                if (throwable is CancellationException) throw throwable
                                reportError(throwable)
                                view.hideLoading()
                                view.showErrorMessage(throwable.message ?: "")
                            }
                        }
                    }
                    "API3503" -> {
                        // Marks the shared flag before navigating, so the register page knows it
                        // came from a register flow.
                        LoginFlags.isRegisterFlow = true
                        view.hideLoading()
                        view.navigateToPage(LoginPageType.Register)
                    }
                }
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                reportError(throwable)
                view.hideLoading()
                view.showErrorMessage(throwable.message ?: "")
            }
        }
    }

    /**
     * Uses the stored shop access token: if it is empty, only the saved account, when there is
     * one, is shown; otherwise the token's third-party register status is requested.
     */
    override fun requestThirdPartyLogin(callback: LoginCallback) {
        view.clearLoginState()
        view.setLoginType(LoginType.ThirdParty)
        val accessToken = LoginMainManager.getInstance().accessToken
        if (accessToken.isEmpty()) {
            savedAccount?.let {
                view.showAccountInfo(it)
            }
        } else {
            view.showLoading()
            val shopId = repo.shopId
            val versionName = repo.versionName

            // The request carries the shop id, access token, the fixed client strings "AndroidApp"
            // and "Mobile", and the app version name from repo.
            val thirdPartyLoginDisposable =
                TorlaNixApiClient.getThirdpartyMemberRegisterStatusWithToken(
                    shopId,
                    accessToken,
                    "AndroidApp",
                    "Mobile",
                    versionName
                )
                    .applyTransformerChecked()
                    .doOnNext { view.hideLoading() }
                    .subscribeWith(LoginMainPresenter@ toObserver { status ->

                        when (status.returnCode) {
                            "API3241" -> {
                                val data = status.data

                                // A null data or a null flag both count as not newly registered,
                                // so the guide is skipped.
                                val thirdPartyNewRegistered = data?.isThirdPartyNewRegistered?: false

                                view.setThirdPartyNewRegistered(thirdPartyNewRegistered)

                                if (thirdPartyNewRegistered) {
                                    view.showNewMemberGuide()
                                }

                                // With null data nothing more happens, and loading stays hidden
                                // from doOnNext; otherwise loading is shown again and a login is
                                // made with data.token, or "" if it is null.
                                status.data?.let {
                                    val token = it.token ?: ""
                                    view.showLoading()
                                    scope.launch {
                                        try {
                                            // The shop-account token logs in as a third-party member.
                                            val loginRootEntity =
                                                repo.getThirdPartyMemberLoginStatus(shopId, token = token)
                                            when (loginRootEntity.returnCode) {
                                                "API3401" -> {
                                                    afterLoginHelper.afterLogin(
                                                        loginType = LoginType.ThirdParty,
                                                        token = loginRootEntity.token ?: "",
                                                        featureToggle = loginRootEntity.featureToggle,
                                                        callback = callback
                                                    )
                                                }
                                                else -> {
                                                    reportError(IllegalArgumentException(loginRootEntity.message ?: ""))
                                                    view.hideLoading()
                                                    view.showErrorMessage(loginRootEntity.message ?: "")
                                                }
                                            }
                                        } catch (throwable: Throwable) {
                                            if (throwable is CancellationException) throw throwable
                                            reportError(throwable)
                                            view.hideLoading()
                                            view.showErrorMessage(throwable.message ?: "")
                                        }
                                    }


                                }
                            }
                            "API3242" -> {
                                // Opens third-party registration only when data is present, and
                                // marks the register flow first.
                                status.data?.let {
                                    LoginFlags.isRegisterFlow = true
                                    view.showThirdPartyRegister(it.token ?: "")
                                }
                            }
                            "API3243" -> {
                                // After the error is shown the stored token is cleared, so the
                                // next requestThirdPartyLogin() call takes the empty-token branch
                                // and only shows the saved account.
                                view.showThirdPartyError(status.message ?: "", savedAccount)
                                //清除accessToken
                                LoginMainManager.getInstance().accessToken = ""
                            }
                            "API3249" -> {
                                view.showErrorMessage(status.message ?: "")
                            }
                        }
                    })
            compositeDisposableHelper.compositeDisposable.add(thirdPartyLoginDisposable)
        }
    }
}
