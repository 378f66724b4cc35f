package app

import android.content.Context
import android.content.SharedPreferences

/** The member's card and id, in preferences opened on init(). */
class MemberInfoPrefs {
    var prefs: SharedPreferences? = null

    fun init() {
        prefs = AppContextHolder.appContext.getSharedPreferences("com.torlanix.member.info", Context.MODE_PRIVATE)
    }
}
