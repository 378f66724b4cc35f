package shop.app.base.scroll.loadmore

import app.core.base.scroll.helper.ScrollHelper
import shop.app.salepage.scroll.TabBarScrollHelper

/** Asks its callback for more near the list's end (once per end, through ScrollHelper) and moves the tab bar. */
class LoadMoreHandler(private val callback: Callback, private val tabBarHelper: TabBarScrollHelper?) {
    interface Callback {
        fun onLoadMore()
    }

    private val helper = ScrollHelper(object : ScrollHelper.Listener {
        override fun loadMore() = callback.onLoadMore()
    })

    fun reset() = helper.reset()

    fun onScrolled(lastVisible: Int, itemCount: Int, dy: Int) {
        tabBarHelper?.onScrolled(dy)
        helper.onScrolled(lastVisible, itemCount)
    }
}
