package app.shop

import android.content.Context

/**
 * The signed-in member as the app keeps it: -1 and an empty user id when nobody is signed in.
 */
class MemberInfo(context: Context = AppComponent.context) {
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getMemberId(): Int = prefs.getInt(KEY_MEMBER_ID, -1)

    /** Kept at login (AfterLoginHelper); the logout removes it. */
    fun setMemberId(memberId: Int) {
        prefs.edit().putInt(KEY_MEMBER_ID, memberId).commit()
    }

    fun getUserId(): String = prefs.getString(KEY_USER_ID, "") ?: ""

    companion object {
        /** MemberInfoPrefs' file: the login keeps the member id there, under the key the logout removes. */
        const val PREFS = "com.torlanix.member.info"
        const val KEY_MEMBER_ID = "com.login.member.member.id"
        const val KEY_USER_ID = "com.torlanix.member.userid"
    }
}
