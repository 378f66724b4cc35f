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
import app.announcement.bottomnav.BottomNavItem
import app.shop.R
import app.shop.main.ShopMainPagerAdapter
import app.shop.o2o.banner.O2OBannerView
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.search.SearchPageFragment
import com.torlanix.ui.home.HomeViewPager
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.PrivacyFragment
import org.junit.After
import org.junit.Assert.assertEquals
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

    private val frameId = View.generateViewId()

    /** A plain activity with a content frame over the bottom bar, as MainActivity lays them out. */
    private fun host(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(activity).apply { id = frameId }, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(NyBottomNavigationView(activity).apply {
                id = R.id.bottom_navigation_view
                inflateMenu(R.menu.bottom_navigation)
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

    @Test
    fun tabsFollowTheConfigAndTheShopIntroductionIsSaved() {
        val activity = host()
        val fragment = ShopMainFragmentV2()
        activity.show(fragment)
        val root = fragment.requireView()
        val adapter = root.findViewById<HomeViewPager>(R.id.shop_main_pager).adapter as ShopMainPagerAdapter
        awaitFrames { adapter.count > 0 }

        assertEquals(listOf("Home", "TelreMex", "CmsCustomPage1", "InfoModule", "PromotionList", "Location"), adapter.pageKeys)
        val tabs = root.findViewById<SlidingTabLayout>(R.id.shop_home_slidingtab).tabStrip
        assertEquals(listOf("Home", "All products", "Featured", "Tea notes", "Promotions", "Stores"),
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })

        val shopInfo = activity.getSharedPreferences("com.torlanix.ShopInfo", Context.MODE_PRIVATE)
        assertEquals("Stand-in Tea House", shopInfo.getString("com.torlanix.shopinfo.key", null))
        val shared = activity.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
        assertEquals("CRM0002", shared.getString("com.torlanix.shop.onlineCRMCode", null))

        // the O2O (family) banner with the brand's links; a guest has no points
        val banner = root.findViewById<O2OBannerView>(R.id.shop_o2o_banner_family)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Tea points", banner.pointTitle.text.toString())
        assertEquals(View.GONE, banner.pointValue.visibility)
    }

    @Test
    fun bottomBarShowsOnTheShopHomeAndSavesTheTab() {
        val activity = host()
        activity.show(ShopMainFragmentV2())
        val bar = activity.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(BottomNavItem.HOME, BottomNavigationHelper.getSelectedNavItem(activity))

        activity.show(SearchPageFragment())
        BottomNavigationHelper.syncBottomNavigation(activity)
        assertEquals(BottomNavItem.SEARCH, BottomNavigationHelper.getSelectedNavItem(activity))
        assertEquals(R.id.navigation_search, bar.selectedItemId)

        // a screen without the bar hides it and keeps the saved tab
        activity.show(PrivacyFragment())
        BottomNavigationHelper.updateBottomNavVisibility(activity, false)
        BottomNavigationHelper.syncBottomNavigation(activity)
        assertEquals(View.GONE, bar.visibility)
        assertEquals(BottomNavItem.SEARCH, BottomNavigationHelper.getSelectedNavItem(activity))
    }
}
