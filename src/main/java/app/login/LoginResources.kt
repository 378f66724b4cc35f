package app.login

import com.torlanix.R

// The login screens' resources, as the code names them (fields equal to R's).

object LoginStrings {
    @JvmField val user_login_failed = R.string.user_login_failed
    @JvmField val learn_more = R.string.learn_more
    @JvmField val fa_login = R.string.fa_login
    @JvmField val fa_login_method_phone = R.string.fa_login_method_phone
    @JvmField val fa_login_method_facebook = R.string.fa_login_method_facebook
    @JvmField val fa_login_method_line = R.string.fa_login_method_line
    @JvmField val fa_login_method_shop_account = R.string.fa_login_method_shop_account
    @JvmField val fa_login_status_start = R.string.fa_login_status_start
    @JvmField val fa_login_status_finish = R.string.fa_login_status_finish
    @JvmField val line_login_error_dialog_title = R.string.line_login_error_dialog_title
    @JvmField val line_login_error_dialog_message = R.string.line_login_error_dialog_message
    @JvmField val anti_fraud_head = R.string.anti_fraud_head
    @JvmField val anti_fraud_content = R.string.anti_fraud_content
    // UiHelper.kt
    @JvmField val login_process_confirm = R.string.login_process_confirm
    @JvmField val login_process_cancel = R.string.login_process_cancel
    @JvmField val login_password_forget_passwd_yes = R.string.login_password_forget_passwd_yes
    @JvmField val login_password_forget_passwd_no = R.string.login_password_forget_passwd_no
}

object LoginIds {
    @JvmField val id_phone_number_input = R.id.id_phone_number_input
    @JvmField val id_login_img = R.id.id_login_img
    @JvmField val id_btn_login = R.id.id_btn_login
    @JvmField val id_btn_fb_login = R.id.id_btn_fb_login
    @JvmField val txt_hidden_login_hint = R.id.txt_hidden_login_hint
    @JvmField val id_separator = R.id.id_separator
    @JvmField val id_btn_thirdparty_login = R.id.id_btn_thirdparty_login
    @JvmField val login_anti_fraud = R.id.login_anti_fraud
    @JvmField val id_btn_line_login = R.id.id_btn_line_login
    @JvmField val id_login_main_link_tip = R.id.id_login_main_link_tip
    @JvmField val login_scrollview = R.id.login_scrollview
}

object ColorResources {
    @JvmField val cms_color_regularRed = R.color.cms_color_regularRed
}

object LoginLayouts {
    @JvmField val login_line_layout = R.layout.login_line_layout
}
