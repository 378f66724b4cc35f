package app.announcement.base.res

import com.torlanix.R

object BaseColors {
    @JvmField val ui_default = R.color.ui_default
}

object BaseLayouts {
    @JvmField val blur_notify_dialog_layout = R.layout.blur_notify_dialog_layout
}
