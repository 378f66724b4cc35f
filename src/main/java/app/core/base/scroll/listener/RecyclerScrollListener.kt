/*
 * Feeds each scroll event's last visible position and item count to a ScrollHelper, which decides
 * when to load more.
 */
package app.core.base.scroll.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.base.scroll.helper.ScrollHelper

/** Hands a RecyclerView's scrolling to a ScrollHelper. */
class RecyclerScrollListener(private val helper: ScrollHelper) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Other layout managers are skipped, so they never load more.
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        helper.onScrolled(manager.findLastVisibleItemPosition(), manager.itemCount)
    }
}
