/*
 * Tests BackInStockFragment and the back-in-stock tab of TraceListTabFragment. The first test
 * stores a member id in shared preferences, seeds one subscription for that member in
 * StandInServer, checks the card's title, SKU and price, then deletes it and checks that the
 * server list is empty and the empty view shows. The second reaches AppConfig's lazily loaded
 * settings by reflection, turns the backInStockAlert flag off, checks that only two tabs appear,
 * and turns the flag back on in finally.
 */
package com.torlanix.trace.backinstock

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.announcement.base.config.AppConfig
import app.main.R
import app.shop.MemberInfo
import com.google.gson.JsonObject
import com.torlanix.trace.pager.TraceListTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.BackInStockSubscription
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class BackInStockFragmentTest {

    @Before
    fun startServer() {
        StandInServer.start()
        StandInServer.reset()
    }

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun listsTheSubscribedSkusWithPriceAndCancelsOne() {
        // commit writes synchronously, so the member id is in place before the fragment reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(MemberInfo.PREFS, Context.MODE_PRIVATE)
            .edit().putInt(MemberInfo.KEY_MEMBER_ID, 3001).commit()
        // The last value of the subscription matches the member id 3001 stored above.
        StandInServer.state.backInStock += BackInStockSubscription(1001, 5001, 3001)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BackInStockFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<LinearLayout>(R.id.back_in_stock_list)
        awaitMain { list.childCount == 1 }
        val card = list.getChildAt(0)
        assertEquals("Oolong Tea 150g", card.findViewById<TextView>(R.id.product_card_title).text.toString())
        assertEquals("150g", card.findViewById<TextView>(R.id.product_card_sku).text.toString())
        val price = card.findViewById<TextView>(R.id.product_card_price).text.toString()
        // Only the digits are checked, so the test does not depend on the currency format; the
        // lambda gives the actual text as the failure message.
        assert(price.contains("480")) { price }

        card.findViewById<View>(R.id.back_in_stock_delete).performClick()
        // Removing the card waits on the server call, so the child count is polled until it
        // reaches zero.
        awaitMain { list.childCount == 0 }
        assertEquals(emptyList<BackInStockSubscription>(), StandInServer.state.backInStock)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.back_in_stock_empty_view).visibility)
    }

    @Test
    fun theBackInStockTabIsHiddenByItsFlag() {
        @Suppress("UNCHECKED_CAST")
        val settings = AppConfig::class.java.getDeclaredField("settings\$delegate").apply { isAccessible = true }
            .get(AppConfig) as Lazy<JsonObject>
        // The JsonObject is changed in place, so every later reader of the settings sees the
        // change, which is why finally sets the flag back.
        settings.value.addProperty("backInStockAlert", false)
        try {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = TraceListTabFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            awaitMain { fragment.tabLayout.tabCount == 2 }
            assertEquals(listOf("Wish list", "Browse history"), (0 until fragment.tabLayout.tabCount).map { fragment.tabLayout.getTabAt(it)!!.text.toString() })
        } finally {
            settings.value.addProperty("backInStockAlert", true)
        }
    }
}
