package tracking

import android.app.Activity

/** Keeps the pages the member opened, newest last. */
class PageTracker private constructor() {
    val pages = mutableListOf<String>()

    fun trackPage(activity: Activity, name: String) {
        pages.add(name)
    }

    companion object {
        private val instance = PageTracker()

        @JvmStatic
        fun getInstance(): PageTracker = instance
    }
}
