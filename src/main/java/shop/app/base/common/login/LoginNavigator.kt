/*
 * Gives callers one entry point to the login page, delegating to NavigationUtils.
 */
package shop.app.base.common.login

import android.app.Activity
import app.base.util.nav.NavigationUtils

/** Opens the login page. */
object LoginNavigator {
    fun openLoginPage(activity: Activity) = NavigationUtils.openLoginPage(activity)
}
