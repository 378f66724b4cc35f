/*
 * Lists the screen operations the login presenter and its handlers call: loading, page navigation,
 * form state, error display and the register and third-party pages.
 */
package app.login.main

import app.base.config.LoginType
import app.login.checksum.page.LoginPageType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot

interface LoginMainView {
    fun clearLoginState()
    fun hideLoading()
    fun navigateToPage(target: LoginPageType)
    fun resetForm()
    fun setAgreementChecked(isChecked: Boolean)
    fun setLoginType(loginType: LoginType)
    fun setRegisterEnabled(isEnabled: Boolean)
    fun setRegistrationToggle(isOn: Boolean)
    fun setThirdPartyNewRegistered(isNew: Boolean)
    fun showAccountInfo(account: String)
    fun showCellPhoneError(message: String)
    /**
     * countryProfileId is an Int here, while the presenter turns it into a string for its register
     * request.
     */
    fun showCellPhoneVerify(countryCode: String, countryProfileId: Int, cellPhone: String)
    fun showErrorMessage(message: String)
    fun showLoading()
    fun showLoginAd(layout: LayoutTemplateData)
    fun showMessage(message: String)
    fun showNewMemberGuide()
    fun showPhoneError(message: String)
    /**
     * The presenter passes Register as referer, "" as refer and false for skipOTPVerification;
     * only isShowPhoneCodeError differs between its two calls.
     */
    fun showRegisterPage(countryCode: String, countryProfileId: Int, cellPhone: String, referer: LoginPageType, isShowTopBackBtn: Boolean, isShowPhoneCodeError: Boolean, refer: String, skipOTPVerification: Boolean)
    fun showThirdPartyAuthInfo(loginAuthInfoRoot: ThirdPartyAuthInfoRoot)
    /**
     * account may be null, since the presenter passes savedAccount as it stands.
     */
    fun showThirdPartyError(errMessage: String, account: String?)
    fun showThirdPartyRegister(accessToken: String)
}
