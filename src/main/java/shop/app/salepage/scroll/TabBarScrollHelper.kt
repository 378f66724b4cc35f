package shop.app.salepage.scroll

import android.view.View

/** Slides the tab bar up out of sight as the list scrolls down (by up to its height), and back. */
class TabBarScrollHelper(private val tabBar: View, private val height: Int, private val offset: Int) {
    fun onScrolled(dy: Int) {
        tabBar.translationY = (tabBar.translationY - dy).coerceIn(-(height - offset).toFloat(), 0f)
    }
}
