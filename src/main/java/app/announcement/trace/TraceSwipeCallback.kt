package app.announcement.trace

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.trace.salepage.TraceSalePageAdapter

/** Swiping a wish-list row to the left hands it to the adapter's listener (which removes it). */
class TraceSwipeCallback(
    private val adapter: TraceSalePageAdapter
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.mListener.onItemAction(viewHolder, viewHolder.adapterPosition)
    }
}
