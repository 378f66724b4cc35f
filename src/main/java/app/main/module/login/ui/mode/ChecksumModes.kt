package app.main.module.login.ui.mode

import android.content.Context
import androidx.core.content.ContextCompat
import com.torlanix.R

/** The SMS code step's next button per login: its colour is the login's own. */
open class LoginChecksumMode(context: Context, colorRes: Int) {
    val color: Int = ContextCompat.getColor(context, colorRes)
}

class FacebookChecksumMode(context: Context) : LoginChecksumMode(context, R.color.login_button_facebook)

class LineChecksumMode(context: Context) : LoginChecksumMode(context, R.color.login_button_line)

class PhoneChecksumMode(context: Context) : LoginChecksumMode(context, R.color.login_button_phone)
