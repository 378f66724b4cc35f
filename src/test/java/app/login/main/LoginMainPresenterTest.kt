/*
 * Tests LoginMainPresenter's phone step and start-up against StandInServer. RecordingView turns
 * each call the presenter makes into a string with its arguments, and EnteredPhone plays the phone
 * input: the presenter registers itself as its listener, and submit() hands it the entered number.
 * Each test acts, waits on the main thread until an expected call is recorded, then checks which
 * page the presenter chose. LoginFlags.isRegisterFlow is global, so it is reset to false before
 * each test.
 */
package app.login.main

import app.announcement.global.state.LoginFlags
import app.base.config.LoginType
import app.core.rx.CompositeDisposableHelper
import app.login.afterlogin.AfterLoginHelper
import app.login.checksum.page.LoginPageType
import app.login.phone.PhoneNumberInputPresenter
import app.login.phone.input.CountryPhoneInputListener
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import testsupport.awaitMain

/** Records what the presenter asks of the login screen. */
private class RecordingView : LoginMainView {
    /**
     * Calls are kept in the order made; tests match them by their leading name.
     */
    val calls = mutableListOf<String>()
    override fun clearLoginState() { calls += "clearLoginState" }
    override fun hideLoading() { calls += "hideLoading" }
    override fun navigateToPage(target: LoginPageType) { calls += "navigateToPage $target" }
    override fun resetForm() { calls += "resetForm" }
    override fun setAgreementChecked(isChecked: Boolean) { calls += "setAgreementChecked $isChecked" }
    override fun setLoginType(loginType: LoginType) { calls += "setLoginType $loginType" }
    override fun setRegisterEnabled(isEnabled: Boolean) { calls += "setRegisterEnabled $isEnabled" }
    override fun setRegistrationToggle(isOn: Boolean) { calls += "setRegistrationToggle $isOn" }
    override fun setThirdPartyNewRegistered(isNew: Boolean) { calls += "setThirdPartyNewRegistered $isNew" }
    override fun showAccountInfo(account: String) { calls += "showAccountInfo $account" }
    override fun showCellPhoneError(message: String) { calls += "showCellPhoneError $message" }
    override fun showCellPhoneVerify(countryCode: String, countryProfileId: Int, cellPhone: String) {
        calls += "showCellPhoneVerify $countryCode $countryProfileId $cellPhone"
    }
    override fun showErrorMessage(message: String) { calls += "showErrorMessage $message" }
    override fun showLoading() { calls += "showLoading" }
    /**
     * Only the ad's title is recorded.
     */
    override fun showLoginAd(layout: LayoutTemplateData) { calls += "showLoginAd ${layout.title}" }
    override fun showMessage(message: String) { calls += "showMessage $message" }
    override fun showNewMemberGuide() { calls += "showNewMemberGuide" }
    override fun showPhoneError(message: String) { calls += "showPhoneError $message" }
    /**
     * Only the number, its country code and profile id, and the referer are recorded; the other
     * four arguments are dropped.
     */
    override fun showRegisterPage(
        countryCode: String, countryProfileId: Int, cellPhone: String, referer: LoginPageType,
        isShowTopBackBtn: Boolean, isShowPhoneCodeError: Boolean, refer: String, skipOTPVerification: Boolean,
    ) { calls += "showRegisterPage $countryCode $countryProfileId $cellPhone $referer" }
    override fun showThirdPartyAuthInfo(loginAuthInfoRoot: ThirdPartyAuthInfoRoot) { calls += "showThirdPartyAuthInfo" }
    override fun showThirdPartyError(errMessage: String, account: String?) { calls += "showThirdPartyError $errMessage" }
    override fun showThirdPartyRegister(accessToken: String) { calls += "showThirdPartyRegister $accessToken" }
}

/** A phone input holding one entered number; submit() is the member pressing next. */
private class EnteredPhone(override val countryCode: String, override val countryProfileId: Int, override val cellPhone: String) :
    PhoneNumberInputPresenter {
    /**
     * Set when the presenter registers; submit() throws through !! if it never did.
     */
    var listener: CountryPhoneInputListener? = null
    /**
     * Errors the presenter shows on the input itself rather than on the view.
     */
    val inputErrors = mutableListOf<String?>()
    override fun setCountryPhoneInputListener(listener: CountryPhoneInputListener) { this.listener = listener }
    override fun initView() = Unit
    override fun showInputError(message: String?) { inputErrors += message }
    /**
     * Builds the CountryProfile from the entered id and code before handing over the number.
     */
    fun submit() = listener!!.onCountryPhoneInput(CountryProfile(countryProfileId, countryCode), cellPhone)
}

@RunWith(RobolectricTestRunner::class)
class LoginMainPresenterTest {

    @Before
    fun startServer() {
        StandInServer.start()
        // The flag outlives a test, and one test expects it to turn true.
        LoginFlags.isRegisterFlow = false
    }

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * JUnit makes a new test instance per test, so each test starts with an empty call list.
     */
    private val view = RecordingView()

    private fun presenter(phone: EnteredPhone): LoginMainPresenter {
        // The presenter and AfterLoginHelper share one disposable holder.
        val disposables = CompositeDisposableHelper()
        return LoginMainPresenter(disposables, LoginConfig(2, "2.66.5"), phone, view, AfterLoginHelper(null, 2, disposables))
    }

    @Test
    fun aRegisteredPhoneMovesToThePasswordStep() {
        val phone = EnteredPhone("886", 1, "0912345678")
        presenter(phone).onUserDismiss()
        phone.submit()

        // For a registered number the presenter moves to verification with the same country code,
        // profile id and number, and sets the login type.
        awaitMain { view.calls.any { it.startsWith("showCellPhoneVerify") } }
        assertEquals("showCellPhoneVerify 886 1 0912345678", view.calls.first { it.startsWith("showCellPhoneVerify") })
        assertTrue(view.calls.contains("setLoginType ${LoginType.Torlanix}"))
        assertTrue(view.calls.none { it.startsWith("showRegisterPage") })
    }

    @Test
    fun anUnregisteredPhoneIsOfferedRegisteringAndGoesToTheRegisterPage() {
        val phone = EnteredPhone("886", 1, "0987654321")
        val presenter = presenter(phone)
        presenter.onUserDismiss()
        phone.submit()

        // An unregistered number gets a phone error instead of verification.
        awaitMain { view.calls.any { it.startsWith("showPhoneError") } }
        assertTrue(view.calls.none { it.startsWith("showCellPhoneVerify") })

        // the member agrees to register: the register request sends the SMS code
        presenter.onCancel()
        awaitMain { view.calls.any { it.startsWith("showRegisterPage") } }
        // The register page gets the same number with Register as its referer, and the register
        // flag is now set.
        assertEquals("showRegisterPage 886 1 0987654321 ${LoginPageType.Register}", view.calls.first { it.startsWith("showRegisterPage") })
        assertTrue(LoginFlags.isRegisterFlow)
    }

    @Test
    fun registeringAPhoneThatIsAlreadyAMemberShowsAnInputError() {
        val phone = EnteredPhone("886", 1, "0912345678")
        // No submit here: onCancel() registers the number the input already holds, which belongs
        // to a member.
        presenter(phone).onCancel()

        // The refusal is shown on the phone input, not as a register page.
        awaitMain { phone.inputErrors.isNotEmpty() }
        assertTrue(view.calls.none { it.startsWith("showRegisterPage") })
    }

    @Test
    fun startSetsTheButtonsPerTheShopsLoginSettingsAndShowsTheAd() {
        // Only start() runs, with no number entered.
        presenter(EnteredPhone("886", 1, "")).start()

        // The setRegist prefix matches both setRegisterEnabled and setRegistrationToggle, so a
        // count of 2 means both have arrived along with the ad.
        awaitMain { view.calls.any { it.startsWith("showLoginAd") } && view.calls.count { it.startsWith("setRegist") } == 2 }
        // the remote config enables Facebook and not LINE: no LINE channel, registering offered
        assertTrue(view.calls.contains("setAgreementChecked true"))
        // The trailing space means showMessage got an empty message.
        assertTrue(view.calls.contains("showMessage "))
        // Neither registering control was turned off.
        assertTrue(view.calls.none { it == "setRegisterEnabled false" || it == "setRegistrationToggle false" })
        assertEquals("showLoginAd Welcome tea", view.calls.first { it.startsWith("showLoginAd") })
    }
}
