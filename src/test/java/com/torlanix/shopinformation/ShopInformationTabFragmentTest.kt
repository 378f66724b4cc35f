/*
 * Opens ShopInformationTabFragment in the holder activity, once with a default-tab argument and
 * once with none, and waits for its loading view to go away before reading the tabs. With the
 * argument, it checks the three tab titles, that the pager starts on the third tab, and the first
 * row shown by the customer service child fragment. Without arguments, it checks that the pager
 * stays on the first page.
 */
package com.torlanix.shopinformation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.R
import com.google.android.material.tabs.TabLayout
import com.torlanix.ContentFragmentHolderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class ShopInformationTabFragmentTest {

    @Before
    fun startServer() {
        StandInServer.start()
    }

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * args is passed through as given, so null opens the fragment with no arguments at all.
     */
    private fun open(args: Bundle?): AppCompatActivity {
        val intent = ContentFragmentHolderActivity.intent(RuntimeEnvironment.getApplication(), ShopInformationTabFragment::class.java, args)
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
    }

    @Test
    fun tabsOpenOnTheTabTheArgumentNames() {
        val activity = open(Bundle().apply { putString("shop_information_default_tab", "shop_information_type_customer_service") })
        // GONE on the loading view marks the tabs as built; reading them earlier would find none.
        awaitMain { activity.findViewById<View>(R.id.shop_information_loading).visibility == View.GONE }

        val tabs = activity.findViewById<TabLayout>(R.id.shop_information_tabs)
        assertEquals(listOf("Shop intro", "Shopping notice", "Customer service"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = activity.findViewById<ViewPager>(R.id.shop_information_pager)
        // Index 2 is the third title above, the customer service tab that the argument names.
        assertEquals(2, pager.currentItem)
        // The pager attaches this child fragment only after its tab is current, so the test waits
        // until one exists and has a view.
        awaitMain { activity.supportFragmentManager.fragments.any { it.childFragmentManager.fragments.any { f -> f is com.torlanix.shopinformation.customerservice.CustomerServiceFragment && f.view != null } } }
        // The pager's pages live in each top-level fragment's child fragment manager, so the
        // search flattens those managers and does not use the activity's own list.
        val rows = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it is com.torlanix.shopinformation.customerservice.CustomerServiceFragment }.view as LinearLayout
        assertEquals("Phone: 02-2345-6789", (rows.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun withoutArgumentsTheShopIntroIsShown() {
        val activity = open(null)
        awaitMain { activity.findViewById<View>(R.id.shop_information_loading).visibility == View.GONE }
        assertEquals(0, activity.findViewById<ViewPager>(R.id.shop_information_pager).currentItem)
    }
}
