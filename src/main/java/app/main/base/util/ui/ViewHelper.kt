/*
 * Gives a TextView the phone-login button colour as its background and white text, through one
 * shared instance from getInstance.
 */
package app.main.base.util.ui

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlanix.R

/** Gives the app's buttons their colour. */
class ViewHelper private constructor() {
    /**
     * Has the same effect as setButtonColor, which it only forwards to.
     */
    fun setButtonStyle(button: TextView) = setButtonColor(button)

    fun setButtonColor(button: TextView) {
        button.setBackgroundColor(ContextCompat.getColor(button.context, R.color.login_button_phone))
        button.setTextColor(ContextCompat.getColor(button.context, R.color.white))
    }

    companion object {
        private val instance = ViewHelper()

        @JvmStatic
        fun getInstance(): ViewHelper = instance
    }
}
