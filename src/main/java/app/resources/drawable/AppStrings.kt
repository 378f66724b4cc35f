package app.resources.drawable

import com.torlanix.R

object AppStrings {
    @JvmField val blur_notify_dialog_login_button = R.string.blur_notify_dialog_login_button
    @JvmField val blur_notify_dialog_cancel_button = R.string.blur_notify_dialog_cancel_button
    @JvmField val ga_action_product_page_add_to_trace = R.string.ga_action_product_page_add_to_trace
    @JvmField val ga_category_product_page = R.string.ga_category_product_page
    @JvmField val ga_data_action_favorite_add_trace = R.string.ga_data_action_favorite_add_trace
    @JvmField val ga_data_action_favorite_remove_trace = R.string.ga_data_action_favorite_remove_trace
    @JvmField val toast_favorite_add_success = R.string.toast_favorite_add_success
    @JvmField val toast_favorite_cancel = R.string.toast_favorite_cancel
    @JvmField val ok = R.string.ok
    @JvmField val cancel = R.string.cancel
}
