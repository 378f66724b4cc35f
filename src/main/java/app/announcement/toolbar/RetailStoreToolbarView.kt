package app.announcement.toolbar

import android.content.Context
import android.widget.FrameLayout

/** The action bar's custom view on a retail-store page: a plain bar in the page's colour. */
class RetailStoreToolbarView(context: Context) : FrameLayout(context) {
    fun setCustomBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }
}
