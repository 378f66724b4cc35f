/*
 * Adapts LoginMainActivity to the LoginActivityDelegate contract, so login logic reaches the
 * activity's helpers, preferences and view model only through these calls. Phone data is written
 * to PhonePrefs under the same keys LoginManagerImpl reads, with commit so the value is on disk
 * before the call returns. Verification success reaches the view model only after the badge count
 * refresh succeeds. Activity results are first reported to LoginResultTracker when they belong to
 * the Facebook login request, then always forwarded to the Facebook callback manager.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.api.model.member.MemberEntry
import app.base.data.BadgeCountManager
import app.login.contract.LoginActivityDelegate
import app.login.tracking.LoginResultTracker
import com.facebook.internal.CallbackManagerImpl
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.module.login.LoginMainActivity

class LoginActivityBridge(
    private val activity: LoginMainActivity,
    private val context: Context
) : LoginActivityDelegate {
    override fun setMemberData(memberData: VipMemberDataRoot) {
        activity.mMemberHelper.saveMemberData(memberData)
    }

    override fun initSocialLogin(context: Context) {
        activity.getSocialLoginHelper().init(context)
    }

    /**
     * The key must match the one LoginManagerImpl.countryCode reads and logout removes.
     */
    override fun saveCountryCode(countryCode: String) {
        activity.getPhonePrefs().prefs.edit().putString("com.torlanix.country.code", countryCode).commit()
    }

    override fun saveCellPhone(cellPhone: String) {
        activity.getPhonePrefs().prefs.edit().putString("torlaNixCellPhone", cellPhone).commit()
    }

    /**
     * Only onSuccess is overridden here, so verifySuccess is set only once the badge refresh
     * succeeds; observers of LoginViewModel.verifySuccess wait for that.
     */
    override fun notifyVerifySuccess() {
        BadgeCountManager.instance.refresh(object : BadgeCountManager.Callback {
            override fun onSuccess() {
                (activity.viewModelLazy.value as LoginViewModel).verifySuccess.value = true
            }
        })
    }

    override fun updateMemberList(data: List<MemberEntry>) {
        // Throws NullPointerException if the activity's userDataCache has not been set.
        activity.userDataCache!!.save(data)
    }

    override fun getRequestCode(): Int {
        return activity.requestCode
    }

    override fun startSmsConsent() {
        // A null sender lets the consent prompt accept a code from any phone number.
        SmsRetriever.getClient(this.context).startSmsUserConsent(null)
    }

    override fun stopTracking() {
        val loginHelper = activity.getFbComponent().loginHelper
        loginHelper.accessTokenTracker?.stopTracking()
        loginHelper.profileTracker?.stopTracking()
    }

    /**
     * Success or failure is tracked only for the Facebook login request code, judged by RESULT_OK;
     * every result, matching or not, is still passed to the callback manager so the SDK can finish
     * its own flow.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        val loginHelper = activity.getFbComponent().loginHelper

        if (CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                LoginResultTracker.getInstance().onLoginSuccess()
            } else {
                LoginResultTracker.getInstance().onLoginFailure()
            }
        }

        loginHelper.callbackManager
            .onActivityResult(requestCode, resultCode, data)
    }

    override fun getVersionName(): String {
        return activity.mVersionName
    }
}
