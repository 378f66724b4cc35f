package app.login.prefs

import android.content.Context
import android.content.SharedPreferences
import app.base.config.LoginType

/** The member's phone login: how they signed in, the phone number and its checks. */
class PhonePrefs(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("com.torlanix.phone.prefs", Context.MODE_PRIVATE)

    /** Set while the member is signed in some way. */
    fun isLoginFlagSet(): Boolean = getLoginType() != LoginType.None

    fun isPhoneVerified(): Boolean = prefs.getBoolean(KEY_PHONE_VERIFIED, false)

    fun isVipMember(): Boolean = prefs.getBoolean(KEY_VIP_MEMBER, false)

    /** The member signs in with LINE (the login screen's LINE button sets it). */
    fun isSocialLinked(): Boolean = getLoginType() == LoginType.Line

    fun getLoginType(): LoginType =
        LoginType.valueOf(prefs.getString(KEY_LOGIN_TYPE, null) ?: LoginType.None.name)

    /** How the member signs in (the SMS code step's login mode). */
    fun getAccount(): LoginType = getLoginType()

    /** A social login is being bound to a phone. */
    fun isBinding(): Boolean = prefs.getBoolean(KEY_BINDING, false)

    fun setLoginType(type: LoginType) {
        prefs.edit().putString(KEY_LOGIN_TYPE, type.name).commit()
    }

    companion object {
        const val KEY_LOGIN_TYPE = "com.torlanix.login.type"
        const val KEY_PHONE_VERIFIED = "com.torlanix.phone.verified"
        const val KEY_VIP_MEMBER = "com.torlanix.vip.member"
        const val KEY_BINDING = "com.torlanix.social.binding"
    }
}
