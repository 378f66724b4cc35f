package app.core.base.scroll.helper

/**
 * Tells its listener to load more when the list is scrolled near its end; once per end reached
 * (the list growing past it arms it again). reset() forgets the end seen.
 */
class ScrollHelper(private val listener: Listener, private val threshold: Int? = null) {
    interface Listener {
        fun loadMore()
    }

    private var lastItemCount = -1

    fun reset() {
        lastItemCount = -1
    }

    /** The list shows up to lastVisible of itemCount items. */
    fun onScrolled(lastVisible: Int, itemCount: Int) {
        if (itemCount == 0) return
        if (lastVisible >= itemCount - 1 - (threshold ?: 4) && itemCount != lastItemCount) {
            lastItemCount = itemCount
            listener.loadMore()
        }
    }
}
