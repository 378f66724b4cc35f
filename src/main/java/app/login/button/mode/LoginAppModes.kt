package app.login.button.mode

import android.content.Context
import com.torlanix.R

/** What a login button says for its way of logging in. */
interface LoginAppMode {
    val text: String
}

class PhoneLoginAppMode(context: Context) : LoginAppMode {
    override val text: String = context.getString(R.string.login_phone_login)
}

class FacebookLoginAppMode(context: Context) : LoginAppMode {
    override val text: String = context.getString(R.string.login_facebook_login)
}

/** The shop account's button shows the shop's own text. */
class ThirdPartyLoginAppMode(context: Context, content: String?) : LoginAppMode {
    override val text: String = content ?: ""
}
