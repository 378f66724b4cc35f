/*
 * Robolectric tests of ShopMainFragmentV2, the shop home: its tabs follow the app config, it saves
 * shop details to preferences, shows the family banner, shows the bottom bar and tracks its tab,
 * lists stores or an empty state, and shows a fan-page tab. host() builds a content frame above a
 * hidden NyBottomNavigationView. openTab replaces the frame with a new home, waits for its pager
 * to fill, then moves to a tab by key. awaitFrames advances the looper clock 50 ms per check. Each
 * test starts StandInServer and calls reset(), as several tests replace StandInServer.data.
 */
package com.torlanix.shopapp

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.announcement.BottomNavigationHelper
import app.announcement.base.config.AppConfig
import app.announcement.bottomnav.BottomNavItem
import app.shop.R
import app.shop.main.ShopMainPagerAdapter
import app.shop.o2o.banner.O2OBannerView
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.search.SearchPageFragment
import com.torlanix.ui.home.HomeViewPager
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.FanPageWebFragment
import com.torlanix.web.PrivacyFragment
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShopMainFragmentV2Test {

    @Before
    fun startServer() {
        StandInServer.start()
        StandInServer.reset()
    }

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * generateViewId returns an id that does not clash with resource ids, so the frame cannot
     * collide with views inside the fragments.
     */
    private val frameId = View.generateViewId()

    /** A plain activity with a content frame over the bottom bar, as MainActivity lays them out. */
    private fun host(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // -1 is MATCH_PARENT. A height of 0 with weight 1 makes the frame fill the space above
            // the bar.
            addView(FrameLayout(activity).apply { id = frameId }, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(NyBottomNavigationView(activity).apply {
                id = R.id.bottom_navigation_view
                inflateMenu(R.menu.bottom_navigation)
                // The bar starts hidden, so tests can check that the shop home makes it visible.
                visibility = View.GONE
            })
        })
        return activity
    }

    private fun AppCompatActivity.show(fragment: Fragment) =
        supportFragmentManager.beginTransaction().add(frameId, fragment).commitNow()

    /** Runs the main looper with the clock moving, for the header's pre-draw slide. */
    private fun awaitFrames(condition: () -> Boolean) =
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }

    /** A new shop home in the frame, on the tab of that key: the tab's page. */
    private fun AppCompatActivity.openTab(key: String): Fragment {
        val home = ShopMainFragmentV2()
        // replace, not add, so repeated calls leave one home in the frame. Each call builds a new
        // home that loads the current data.
        supportFragmentManager.beginTransaction().replace(frameId, home).commitNow()
        val pager = home.requireView().findViewById<HomeViewPager>(R.id.shop_main_pager)
        val adapter = pager.adapter as ShopMainPagerAdapter
        awaitFrames { adapter.count > 0 }
        // The page position comes from pageKeys, so the tab order is whatever the adapter built
        // from the config.
        pager.currentItem = adapter.pageKeys.indexOf(key)
        val page = adapter.fragments[pager.currentItem]
        // Waits until the chosen page has created its view, which the caller then reads.
        awaitFrames { page.view != null }
        return page
    }

    @Test
    fun tabsFollowTheConfigAndTheShopIntroductionIsSaved() {
        val activity = host()
        val fragment = ShopMainFragmentV2()
        activity.show(fragment)
        val root = fragment.requireView()
        val adapter = root.findViewById<HomeViewPager>(R.id.shop_main_pager).adapter as ShopMainPagerAdapter
        awaitFrames { adapter.count > 0 }

        // Keys and titles line up by position. For example "TelreMex" is shown as "All products"
        // and "Location" as "Stores".
        assertEquals(listOf("Home", "TelreMex", "CmsCustomPage1", "InfoModule", "PromotionList", "Location"), adapter.pageKeys)
        val tabs = root.findViewById<SlidingTabLayout>(R.id.shop_home_slidingtab).tabStrip
        assertEquals(listOf("Home", "All products", "Featured", "Tea notes", "Promotions", "Stores"),
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })

        // The shop name and the online CRM code are saved to two separate preference files under
        // fixed keys.
        val shopInfo = activity.getSharedPreferences("com.torlanix.ShopInfo", Context.MODE_PRIVATE)
        assertEquals("Stand-in Tea House", shopInfo.getString("com.torlanix.shopinfo.key", null))
        val shared = activity.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
        assertEquals("CRM0002", shared.getString("com.torlanix.shop.onlineCRMCode", null))

        // the O2O (family) banner with the brand's links; a guest has no points
        val banner = root.findViewById<O2OBannerView>(R.id.shop_o2o_banner_family)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Tea points", banner.pointTitle.text.toString())
        // No login happens here, so the banner hides its point value and shows only the title.
        assertEquals(View.GONE, banner.pointValue.visibility)
    }

    @Test
    fun aBrandWithoutAPointsLinkStillShowsItsBannerAndTheTabs() {
        val shop = StandInServer.data.shop
        // copy() clears only the brand's points link; the banner must still show.
        StandInServer.data = StandInServer.data.copy(shop = shop.copy(brandIdentity = shop.brandIdentity.copy(outerUserPoint = null)))
        // The page's parent fragment is the home, which holds the banner.
        val home = host().openTab("Home").requireParentFragment()
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.shop_o2o_banner_family).visibility)
    }

    @Test
    fun bottomBarShowsOnTheShopHomeAndSavesTheTab() {
        val activity = host()
        activity.show(ShopMainFragmentV2())
        val bar = activity.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
        assertEquals(View.VISIBLE, bar.visibility)
        // Showing the shop home alone makes the bar visible and saves HOME as the selected item.
        assertEquals(BottomNavItem.HOME, BottomNavigationHelper.getSelectedNavItem(activity))

        activity.show(SearchPageFragment())
        BottomNavigationHelper.syncBottomNavigation(activity)
        // The saved item and the menu's selectedItemId are both checked, so the helper has to
        // update both.
        assertEquals(BottomNavItem.SEARCH, BottomNavigationHelper.getSelectedNavItem(activity))
        assertEquals(R.id.navigation_search, bar.selectedItemId)

        // a screen without the bar hides it and keeps the saved tab
        activity.show(PrivacyFragment())
        // The bar is hidden explicitly; the following sync must not change the saved SEARCH item.
        BottomNavigationHelper.updateBottomNavVisibility(activity, false)
        BottomNavigationHelper.syncBottomNavigation(activity)
        assertEquals(View.GONE, bar.visibility)
        assertEquals(BottomNavItem.SEARCH, BottomNavigationHelper.getSelectedNavItem(activity))
    }

    @Test
    fun theStoresTabListsTheShopsStoresAndNoneShowsTheEmptyState() {
        val activity = host()
        val stores = activity.openTab("Location").requireView()
        val rows = stores.findViewById<LinearLayout>(R.id.o2o_location_list)
        // The shop data has two locations; the wait ends once both rows are added.
        awaitMain { rows.childCount == 2 }
        assertEquals(listOf("Taipei Main Store", "1 Main Rd, Taipei", "02-2345-6789", "Mon-Sun 10:00-21:00"),
            listOf(R.id.o2o_location_name, R.id.o2o_location_address, R.id.o2o_location_tel, R.id.o2o_location_hours)
                .map { rows.getChildAt(0).findViewById<TextView>(it).text.toString() })
        assertEquals(View.GONE, stores.findViewById<View>(R.id.o2o_location_empty).visibility)

        // An empty location list; openTab builds a new home, so the Stores page loads this data.
        StandInServer.data = StandInServer.data.copy(shop = StandInServer.data.shop.copy(locations = emptyList()))
        val none = activity.openTab("Location").requireView()
        // Waiting for the progress bar to hide means loading has ended before the empty state is
        // checked.
        awaitMain { none.findViewById<View>(R.id.o2o_location_progressbar).visibility == View.GONE }
        assertEquals(View.VISIBLE, none.findViewById<View>(R.id.o2o_location_empty).visibility)
        assertEquals(0, none.findViewById<LinearLayout>(R.id.o2o_location_list).childCount)
    }

    @Test
    fun theFacebookTabShowsTheShopsFanPage() {
        @Suppress("UNCHECKED_CAST")
        val settings = (AppConfig::class.java.getDeclaredField("settings\$delegate").apply { isAccessible = true }
            .get(AppConfig) as Lazy<JsonObject>).value
        // A FacebookPage key in shopMainTabs, even with a null value, adds the tab.
        settings.getAsJsonObject("shopMainTabs").add("FacebookPage", JsonNull.INSTANCE)
        settings.add("socialAccounts", JsonObject().apply { addProperty("FacebookPage", "standinteahouse") })
        settings.addProperty("fanPageWebEnabled", true)
        try {
            val activity = host()
            val web = activity.openTab("FacebookPage") as FanPageWebFragment
            // The loaded address is built from the socialAccounts name "standinteahouse".
            assertEquals("http://www.facebook.com/standinteahouse", shadowOf(web.webView!!).lastLoadedUrl)
            // without the fan-page web setting the tab is the app's own page, on the same fan page
            settings.addProperty("fanPageWebEnabled", false)
            // A new home reads the changed setting, so this tab becomes a FanPageFragment.
            val page = activity.openTab("FacebookPage")
            assertTrue(page is FanPageFragment)
            assertEquals("http://www.facebook.com/standinteahouse", shadowOf((page as FanPageFragment).webView!!).lastLoadedUrl)
        } finally {
            // The settings object is shared by the whole process, so all three additions are
            // removed even if an assertion fails.
            settings.getAsJsonObject("shopMainTabs").remove("FacebookPage")
            settings.remove("socialAccounts")
            settings.remove("fanPageWebEnabled")
        }
    }
}
