// Stand-in for the LINE login SDK's delegate (made by LoginDelegate.Factory): it passes the sign-in
// activity's result to the login button's handler.
package app.config.login

import android.content.Intent
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.internal.LoginHandler

class LoginDelegateFactory : LoginDelegate {
    var loginHandler: LoginHandler? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        loginHandler?.onActivityResult(requestCode, resultCode, data) ?: false
}
