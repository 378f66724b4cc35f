package com.torlanix.trace.pager

import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        awaitMain { fragment.tabLayout.tabCount == 3 }
        assertEquals(
            listOf("Wish list", "Browse history", "Back in stock"),
            (0 until 3).map { fragment.tabLayout.getTabAt(it)!!.text.toString() }
        )
        assertEquals(0, fragment.pager.currentItem)
        assertEquals("Wish list", activity.supportActionBar!!.title)
    }
}
