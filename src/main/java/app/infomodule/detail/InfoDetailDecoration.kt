/*
 * Adds an 8-pixel margin on every side of each row at or after pageIndicatorItemPosition.
 */
package app.infomodule.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the detail's products (from [pageIndicatorItemPosition] on) apart. */
class InfoDetailDecoration : RecyclerView.ItemDecoration() {
    /**
     * At -1 no row is spaced until the screen sets a position.
     */
    var pageIndicatorItemPosition = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (pageIndicatorItemPosition >= 0 && position >= pageIndicatorItemPosition) outRect.set(8, 8, 8, 8)
    }
}
