/*
 * Tests TraceTelreMexFragment and the two jobs it uses, FavoriteListFetchJob and
 * FavoriteToggleJob, against the favourites held in StandInServer.state. Each test starts and
 * resets the server, seeds favourite ids, adds the fragment directly to a plain activity and waits
 * for the list to fill before it acts. Removing a row is checked against both the server and the
 * list on screen, including the case where the server is down and the row comes back. Tapping a
 * row is checked through a route added for the test and restored afterwards.
 */
package com.torlanix.trace

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.announcement.analytics.Analytics
import app.announcement.network.CoroutineUtils
import app.shop.common.favorite.FavoriteStore
import app.shop.router.RouterEngine
import app.trace.salepage.FavoriteListFetchJob
import app.trace.salepage.FavoriteToggleJob
import com.torlanix.R
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class TraceTelreMexFragmentTest {

    @Before
    fun startServer() {
        StandInServer.start()
        // The favourites live on the server object, so reset after start clears anything left by
        // an earlier test.
        StandInServer.reset()
    }

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * The state is read and written under a lock on StandInServer, and toList copies it, so a
     * later change does not alter a list the test has already read.
     */
    private fun favourites() = synchronized(StandInServer) { StandInServer.state.favourites.toList() }

    private fun favour(vararg ids: Long) = synchronized(StandInServer) { StandInServer.state.favourites += ids.toList() }

    /**
     * commitNow attaches the fragment at once, so its view exists when show returns.
     */
    private fun show(): Pair<AppCompatActivity, TraceTelreMexFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TraceTelreMexFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /**
     * Only the RecyclerView's attached children are read, so this counts rows laid out on screen,
     * not the adapter's items.
     */
    private fun TraceTelreMexFragment.rows(): List<View> {
        val list = requireView().findViewById<RecyclerView>(R.id.trace_recyclerview)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun favouritesLoadFromTheStandIn() {
        favour(1001, 1003)
        val (_, fragment) = show()
        // Two rows means both seeded ids have been loaded and bound.
        awaitMain { fragment.rows().size == 2 }
        val first = fragment.rows()[0]
        assertEquals("Oolong Tea 150g", first.text(R.id.trace_salepage_title))
        assertEquals("$480", first.text(R.id.trace_salepage_price))
        assertEquals("$600", first.text(R.id.trace_salepage_original_price))
        assertEquals("Clay Teapot", fragment.rows()[1].text(R.id.trace_salepage_title))
        assertEquals(View.GONE, fragment.binding.traceSalepageProgressbar.visibility)
    }

    @Test
    fun removeReachesTheStandInAndTheListUpdates() {
        favour(1001, 1003)
        val (_, fragment) = show()
        awaitMain { fragment.rows().size == 2 }
        fragment.rows()[0].findViewById<View>(R.id.trace_salepage_remove).performClick()
        // The server state and the list update at different times, so both conditions are polled
        // together.
        awaitMain { favourites() == listOf(1003L) && fragment.rows().size == 1 }
        assertEquals(listOf(1003), fragment.mAdapter.items.map { it.salePageId })
        assertEquals("Clay Teapot", fragment.rows()[0].text(R.id.trace_salepage_title))
        // The delete request is matched by method, path and the salePageId query, so no other
        // request to the server can satisfy this.
        assertTrue(StandInServer.requests().any { it.method == "POST" && it.path == "/webapi/TraceTelreMex/DeleteItem/" && it.query("salePageId") == "1001" })
    }

    @Test
    fun removeThatFailsPutsTheRowBack() {
        favour(1001)
        val (_, fragment) = show()
        awaitMain { fragment.rows().size == 1 }
        // With the server stopped, the remove request that the click sends fails.
        StandInServer.stop()
        fragment.rows()[0].findViewById<View>(R.id.trace_salepage_remove).performClick()
        // The row leaves the adapter at once, before any reply, which is why this holds straight
        // after the click.
        assertTrue(fragment.mAdapter.items.isEmpty())
        // Once the request fails the item is put back, so the count returns to one.
        awaitMain { fragment.mAdapter.items.size == 1 }
        assertEquals(1001, fragment.mAdapter.items[0].salePageId)
    }

    @Test
    fun tappingARowOpensItsProductPage() {
        favour(1003)
        val (activity, fragment) = show()
        awaitMain { fragment.rows().size == 1 }
        val routes = RouterEngine.routerService.routeMatcher.routes
        // put returns the earlier value, which is kept so that finally can restore the route table
        // as it was, or drop the key if it was not there.
        val previous = routes.put("salePage", "com.torlanix.ContentFragmentHolderActivity")
        try {
            fragment.rows()[0].performClick()
        } finally {
            if (previous == null) routes.remove("salePage") else routes["salePage"] = previous
        }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.torlanix.ContentFragmentHolderActivity", started.component?.className)
        // 1003 is the id seeded above, passed to the opened screen under SALE_PAGE_ID_EXTRA.
        assertEquals(1003, started.getIntExtra(CoroutineUtils.SALE_PAGE_ID_EXTRA, 0))
        // the row stays
        assertEquals(listOf(1003L), favourites())
    }

    @Test
    fun fetchJobShowsTheEmptyViewForAnEmptyList() {
        val (_, fragment) = show()
        // The job runs directly in the fragment's lifecycle scope, and with no favourites seeded
        // the list it fetches is empty.
        fragment.lifecycleScope.launch { FavoriteListFetchJob(false, fragment)() }
        awaitMain { fragment.binding.emptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.binding.traceSalepageProgressbar.visibility)
        assertTrue(fragment.mAdapter.items.isEmpty())
    }

    @Test
    fun toggleJobRemovesOnTheStandInAndKeepsTheDeviceListInStep() {
        favour(1001, 1003)
        // Events from earlier tests are cleared, so the contains checks below only see events from
        // this test.
        Analytics.getInstance().events.clear()
        val (_, fragment) = show()
        awaitMain { fragment.rows().size == 2 }
        // The item leaves the adapter before the job runs, and index 0 matches the position passed
        // to the job with it.
        val item = fragment.mAdapter.items.removeAt(0)
        fragment.lifecycleScope.launch { FavoriteToggleJob(false, item, fragment, 0, "Swipe")() }
        awaitMain { favourites() == listOf(1003L) && Analytics.getInstance().events.contains("remove-from-wish-list:1001:Oolong Tea 150g") }
        // FavoriteStore keeps the ids as strings, and after the removal only 1003 is left.
        assertEquals(setOf("1003"), FavoriteStore(fragment.requireContext()).favoriteIds)
        assertTrue(Analytics.getInstance().events.contains("event:Wish list:Swipe:1001"))
    }
}
