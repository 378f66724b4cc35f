/*
 * Forwards the vertical scroll direction to the controller's scrollStateListener, if one is set.
 * Every event with nonzero dy reports again, while events with zero dy report nothing.
 */
package cms.page

import androidx.recyclerview.widget.RecyclerView

class ScrollDirectionListener(private val parent: CmsPageController) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 1 when scrolling down, 2 when scrolling up
        if (dy > 0) {
            parent.scrollStateListener?.onScrollDirectionChanged(1)
        } else if (dy < 0) {
            parent.scrollStateListener?.onScrollDirectionChanged(2)
        }
    }
}
