package app.member.prefs

import android.content.Context
import android.content.SharedPreferences

/** The member's profile data: name, gender, barcode, email, birthday. */
class MemberDataPrefs(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("com.torlanix.member.data", Context.MODE_PRIVATE)
}
