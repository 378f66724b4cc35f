/*
 * Starts the login activity from the given activity with a plain explicit intent, adding no extras
 * or flags.
 */
package app.base.util.nav

import android.app.Activity
import android.content.Intent
import com.torlanix.module.login.LoginMainActivity

object NavigationUtils {
    /** Opens the login page. */
    @JvmStatic
    fun openLoginPage(activity: Activity) {
        activity.startActivity(Intent(activity, LoginMainActivity::class.java))
    }
}
