/*
 * Turns each scroll event into the last visible position, item count and vertical delta that
 * LoadMoreHandler uses to load more and move the tab bar.
 */
package shop.app.base.scroll.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import shop.app.base.scroll.loadmore.LoadMoreHandler

/** Hands a RecyclerView's scrolling to a LoadMoreHandler. */
class LoadMoreScrollListener(private val handler: LoadMoreHandler) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Other layout managers are ignored.
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        handler.onScrolled(manager.findLastVisibleItemPosition(), manager.itemCount, dy)
    }
}
