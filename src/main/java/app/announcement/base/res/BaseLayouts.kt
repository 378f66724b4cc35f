package app.announcement.base.res

import com.torlanix.R

object BaseLayouts {
    @JvmField val bottom_sheet_dialog = R.layout.bottom_sheet_dialog
}
