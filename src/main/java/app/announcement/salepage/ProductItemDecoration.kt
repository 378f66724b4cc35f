package app.announcement.salepage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.announcement.salepage.detail.ProductAdapter

/** Gives each row of a ProductAdapter the left, top and right margins it was added with. */
class ProductItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? ProductAdapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val margin = adapter.margins[position]
        outRect.set(margin[0], margin[1], margin[2], 0)
    }
}
