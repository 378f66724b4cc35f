package app.core.modules.login.ui.mode

import android.content.Context
import app.login.button.mode.LoginAppMode
import com.torlanix.R

/** The social register step's button for a member already logged in: links the phone. */
class LoginAppModeLoggedIn(context: Context) : LoginAppMode {
    override val text: String = context.getString(R.string.login_social_bind_phone)
}

/** The social register step's button for a new member. */
class LoginAppModeLoggedOut(context: Context) : LoginAppMode {
    override val text: String = context.getString(R.string.login_checksum_nextstep)
}
