/*
 * Clips a view to a rectangle that covers its full width and height, with 20dp rounded corners
 * converted to pixels using the given layout's display metrics.
 */
package cms.page

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import app.ui.helper.UiHelper

class RoundedOutlineProvider(private val layout: LinearLayout) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline?) {
        val l = 0
        val t = 0
        val r = view.width
        val b = view.height
        outline?.setRoundRect(l, t, r, b,
            UiHelper.dpToPx(20f, layout.resources.displayMetrics).toFloat())
    }
}
