/*
 * Tests TraceListTabFragment hosted in a plain activity. With default settings it should show
 * three tabs, start on the first and set the action bar title to that tab's name. The second test
 * seeds a browse record in shared preferences, selects the second tab, waits for NorvaBexFragment
 * to render its list, then checks the row order and that tapping a row opens ProductPageActivity
 * with that row's sale page id.
 */
package com.torlanix.trace.pager

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.announcement.network.CoroutineUtils
import app.main.R
import com.torlanix.category.norvabex.NorvaBexFragment
import com.torlanix.product.ProductPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class TraceListTabFragmentTest {

    @Before
    fun startServer() {
        StandInServer.start()
        StandInServer.reset()
    }

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun showsTheFavouritesHistoryAndBackInStockTabs() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TraceListTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Tabs are added after the fragment starts, so the count is polled before the titles are
        // read.
        awaitMain { fragment.tabLayout.tabCount == 3 }
        assertEquals(
            listOf("Wish list", "Browse history", "Back in stock"),
            (0 until 3).map { fragment.tabLayout.getTabAt(it)!!.text.toString() }
        )
        assertEquals(0, fragment.pager.currentItem)
        assertEquals("Wish list", activity.supportActionBar!!.title)
    }

    @Test
    fun theBrowseHistoryTabListsTheBrowsedPagesNewestFirstAndOpensOne() {
        // as the product page records them, most recent last; 1190 is no longer in the shop
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
            .edit().putString("com.torlanix.browse.record", "1003,1190,1001").commit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TraceListTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        awaitMain { fragment.tabLayout.tabCount == 3 }
        fragment.tabLayout.getTabAt(1)!!.select()
        // NorvaBexFragment is found in the activity's fragment manager, and only counts once its
        // view exists.
        awaitMain { activity.supportFragmentManager.fragments.any { it is NorvaBexFragment && it.view != null } }
        val list = activity.supportFragmentManager.fragments.first { it is NorvaBexFragment }.requireView()
            .findViewById<RecyclerView>(R.id.norvabex_recyclerview)
        // Three ids are stored but only two rows are expected, because 1190 is gone; the other two
        // are shown newest first, 1001 then 1003.
        awaitMain { list.childCount == 2 }
        val rows = (0 until 2).map { list.getChildAt(it) }
        // The titles tie the rows to ids: Oolong Tea 150g is 1001 and Clay Teapot is 1003, so this
        // order confirms newest first.
        assertEquals(listOf("Oolong Tea 150g", "Clay Teapot"), rows.map { it.findViewById<TextView>(R.id.product_card_title).text.toString() })

        rows[0].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, started.component?.className)
        // The first row is the most recently browsed page, 1001.
        assertEquals(1001, started.getIntExtra(CoroutineUtils.SALE_PAGE_ID_EXTRA, 0))
    }
}
