/*
 * Starts a LINE login on click, once the button has a non-empty channel id. Without a fragment
 * wrapper, it builds the intent from the button's login handler and starts it from the button's
 * activity. Otherwise the button's startLogin takes over.
 */
package app.linelogin

import android.content.Intent
import android.view.View
import com.linecorp.linesdk.internal.FragmentWrapper
import com.torlanix.module.login.ui.LineLoginButton

class LineLoginButtonClickListener(private val button: LineLoginButton) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A missing id and an empty id each throw before any login starts.
        val channelId = button.channelId ?: throw RuntimeException("Channel id should be set.")
        if (channelId.isEmpty()) throw RuntimeException("Channel id should not be empty.")

        val fragmentWrapper: FragmentWrapper? = button.fragmentWrapper

        if (fragmentWrapper == null) {
            val activity = LineLoginButton.activityOf(button)
            val intent: Intent = button.loginHandler.getLoginIntent(activity, button.allowWebLogin, channelId, button.authenticationParams)
            // request code 1 identifies the LINE login result
            activity.startActivityForResult(intent, 1)
        } else {
            LineLoginButton.startLogin(button, channelId, fragmentWrapper)
        }
    }
}
