package app.core

import com.torlanix.R

// category list (TelreMexFragment): its layouts and spacing

object AppLayouts {
    @JvmField val salepage_list_main = R.layout.salepage_list_main
    @JvmField val actionbar_text_toggle = R.layout.actionbar_text_toggle
}

object AppDimens {
    @JvmField val xsmall_space = R.dimen.xsmall_space
}
