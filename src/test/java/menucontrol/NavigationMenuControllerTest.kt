/*
 * Builds NavigationMenuController on a real MenuBuilder under Robolectric. It checks which of the
 * three navigation items start visible, and that a click on each item's action view reaches the
 * matching listener callback.
 */
package menucontrol

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationMenuControllerTest {

    @Test
    fun reloadShareAndCloseItemsCallTheListener() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val menu = MenuBuilder(activity)
        val clicks = mutableListOf<String>()
        // Each overridden callback appends its own name, so the list records which callbacks ran
        // and in what order.
        val controller = NavigationMenuController(activity, menu, object : MenuListenerAdapter() {
            override fun onReloadClick() { clicks += "reload" }
            override fun onShareClick() { clicks += "share" }
            override fun onCloseClick() { clicks += "close" }
        })

        // reload and close shown, share hidden
        assertTrue(menu.findItem(R.id.action_navi_reload).isVisible)
        assertFalse(menu.findItem(R.id.action_navi_share).isVisible)
        assertTrue(menu.findItem(R.id.action_navi_close).isVisible)

        // The clicks go through the views the providers create, not through menu item selection.
        // Share's view still reaches the listener although its item is hidden, and the list must
        // hold exactly one entry per click.
        controller.reloadProvider.onCreateActionView().performClick()
        controller.shareProvider.onCreateActionView().performClick()
        controller.closeProvider.onCreateActionView().performClick()
        assertEquals(listOf("reload", "share", "close"), clicks)
    }
}
