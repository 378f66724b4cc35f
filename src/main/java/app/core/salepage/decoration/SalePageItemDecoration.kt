package app.core.salepage.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.salepage.SalePageLayoutType

/** The spacing between a list's cards; the header picture (when headerOffset) gets none. */
class SalePageItemDecoration : RecyclerView.ItemDecoration() {
    var headerOffset: Boolean = false
    var layoutType: SalePageLayoutType = SalePageLayoutType.GRID
        private set
    private var spacingRes: Int = 0
    private var topOffset: Int = 0

    fun setLayoutType(type: SalePageLayoutType) {
        layoutType = type
    }

    /** The spacing, a dimension resource. */
    fun setSpacing(dimenRes: Int) {
        spacingRes = dimenRes
    }

    // search results (SearchResultFragment): the same under their names, and the first row's top offset
    var hasHeader: Boolean
        get() = headerOffset
        set(value) {
            headerOffset = value
        }

    fun setSpace(dimenRes: Int) = setSpacing(dimenRes)

    /** Room above the first row (under the results' tab bar); null is none. */
    fun setTopOffset(offset: Int?) {
        topOffset = offset ?: 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) outRect.top = topOffset
        if (headerOffset && position == 0) return
        val space = if (spacingRes != 0) view.resources.getDimensionPixelSize(spacingRes) else 0
        outRect.set(space, space, space, space)
        if (position == 0 && topOffset != 0) outRect.top = topOffset
    }
}
