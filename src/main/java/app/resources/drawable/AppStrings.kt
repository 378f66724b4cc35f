package app.resources.drawable

import com.torlanix.R

object AppStrings {
    @JvmField val blur_notify_dialog_login_button = R.string.blur_notify_dialog_login_button
    @JvmField val blur_notify_dialog_cancel_button = R.string.blur_notify_dialog_cancel_button
}
