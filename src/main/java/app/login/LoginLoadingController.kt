/*
 * Shows or hides the login activity's loading view; GONE also removes it from layout, and a null
 * loadingView throws NullPointerException.
 */
package app.login

import android.view.View
import app.login.view.LoadingIndicator
import com.torlanix.module.login.LoginMainActivity

class LoginLoadingController(private val activity: LoginMainActivity) : LoadingIndicator {
    override fun showLoading() {
        activity.loadingView!!.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        activity.loadingView!!.visibility = View.GONE
    }
}
