/*
 * Robolectric tests of PxShopMainFragment, the PX shop home. They check that it shows one coloured
 * tab per service channel, that a logged-in member without a store is sent to
 * SelectRetailStoreActivity, and that each tab's page shows its service's CMS rows. Before every
 * test, start() starts StandInServer, sets the service type to RetailStore, turns on the retail
 * store flag and launches WelcomePageActivity until that activity starts its next one. showPxHome
 * hosts the fragment in a bare AppCompatActivity. logIn writes an auth cookie straight into
 * CookiePreferences, so tests call it before the resume they want to observe.
 */
package com.torlanix.px.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig
import app.announcement.base.prefs.shared.CookiePreferences
import app.announcement.model.shop.service.ServiceType2
import app.announcement.model.shop.tab.TabItem
import app.announcement.pxpay.ServiceTypeHolder
import app.retailstore.PxRetailStoreStorage
import com.google.android.material.tabs.TabLayout
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer
import testsupport.awaitMain
import testsupport.cmsRows

@RunWith(RobolectricTestRunner::class)
class PxShopMainFragmentTest {

    /**
     * A getter, so every read returns the application Robolectric made for the running test rather
     * than one kept from an earlier test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        StandInServer.start()
        // Set before any screen is built. eachTabShowsTheShopPageOfItsService later expects a tab
        // to change it to HomeDelivery.
        ServiceTypeHolder.setServiceType(ServiceType2.RetailStore)
        // The welcome page of a retail store shop keeps the shop's retail store channels.
        AppConfig.AppSession.isRetailStoreEnabled = true
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, Intent(Intent.ACTION_MAIN)).create().get()
        // The wait ends only once the welcome page has asked to start another activity. The test
        // never launches that activity; it only needs the welcome page's start-up to have reached
        // that point.
        awaitMain { shadowOf(welcome).nextStartedActivity != null }
    }

    @After
    fun stop() {
        // AppConfig.AppSession is used as a shared object, so without this reset the flag would
        // stay on for later tests.
        AppConfig.AppSession.isRetailStoreEnabled = false
        StandInServer.stop()
    }

    private fun showPxHome(): ActivityController<AppCompatActivity> {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a resumed host.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PxShopMainFragment()).commitNow()
        awaitMain { true }
        return controller
    }

    private fun logIn() {
        // commit() writes synchronously, so the cookie is in place before the pause/resume that
        // callers trigger next.
        CookiePreferences.getInstance(context).prefs.edit().putString("com.torlanix.cookie.auth", "member-token").commit()
    }

    @Test
    fun pxHomeShowsOneTabPerServiceChannel() {
        val activity = showPxHome().get()
        val tabs = activity.findViewById<TabLayout>(R.id.px_shop_main_tab)
        // Titles are read from each tab's custom TextView, so a tab without a custom view would
        // fail the cast. The expected order is the online channel, the two stores, then Home
        // Delivery.
        assertEquals(listOf("PX Online", "Taipei Main Store", "Taichung Store", "Home Delivery"),
            (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        // the selected tab takes the store colour, the other stays white
        val selectedColor = ((tabs.getTabAt(0)!!.customView as TextView).background as GradientDrawable).color!!.defaultColor
        val otherColor = ((tabs.getTabAt(1)!!.customView as TextView).background as GradientDrawable).color!!.defaultColor
        assertEquals(TabItem.DEFAULT_COLOR, selectedColor)
        assertEquals(Color.WHITE, otherColor)
        // One pager page per tab: four pages for the four tabs above.
        assertEquals(4, activity.findViewById<ViewPager2>(R.id.px_shop_main_view_pager).adapter!!.itemCount)
    }

    @Test
    fun loggedInMemberWithoutStoreIsSentToTheStoreSelector() {
        // Logged in but with no store id saved, so the coming resume takes the redirect branch.
        logIn()
        val controller = showPxHome()
        // the first resume is the fragment's own; coming back runs the retail store check
        controller.pause().resume()
        awaitMain { true }
        // nextStartedActivity pops the intent Robolectric recorded for the activity, so each
        // started intent can be read only once.
        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(SelectRetailStoreActivity::class.java.name, next.component?.className)
        // the selector is declared and shows the store picker; a tap keeps the store and closes it
        assertNotNull(context.packageManager.resolveActivity(next, 0))
        val picker = Robolectric.buildActivity(SelectRetailStoreActivity::class.java, next).setup().get()
        // The casts require this layout: content, then a ScrollView, then a LinearLayout whose
        // children are one TextView per store.
        val stores = (picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView).getChildAt(0) as LinearLayout
        assertEquals(listOf("Taipei Main Store", "Taichung Store"), (0 until stores.childCount).map { (stores.getChildAt(it) as TextView).text.toString() })
        // Row 1 is "Taichung Store", and the check below expects the saved id to be 2, so the
        // stored value is the store's id, not the row index.
        stores.getChildAt(1).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(2, PxRetailStoreStorage.getInstance(context).storeId)
    }

    @Test
    fun memberWithStoreOrLoggedOutStaysOnTheHome() {
        // First case: no auth cookie, so the resume check must not start any activity.
        val controller = showPxHome()
        controller.pause().resume()
        awaitMain { true }
        assertNull(shadowOf(controller.get()).nextStartedActivity)

        logIn()
        // Second case: a logged-in member with store id 1 already saved must also stay on the
        // home.
        PxRetailStoreStorage.getInstance(context).storeId = 1
        controller.pause().resume()
        awaitMain { true }
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    /** The CMS rows of the pager's page at [position]. */
    private fun pageRows(activity: AppCompatActivity, position: Int): List<String> {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child. The result is
        // empty while the holder for that position is not bound, so callers poll it through
        // awaitMain.
        val pages = activity.findViewById<ViewPager2>(R.id.px_shop_main_view_pager).getChildAt(0) as RecyclerView
        return pages.findViewHolderForAdapterPosition(position)?.itemView?.let { cmsRows(it) } ?: emptyList()
    }

    @Test
    fun eachTabShowsTheShopPageOfItsService() {
        val activity = showPxHome().get()
        // Home: the shop home page, with its header
        awaitMain { pageRows(activity, 0).isNotEmpty() }
        assertEquals("Free shipping on orders over 1,000", pageRows(activity, 0).first())

        val tabs = activity.findViewById<TabLayout>(R.id.px_shop_main_tab)
        // A single ACTION_UP at time 0 and point (0, 0) is enough to trigger the tab view's click
        // handling.
        val up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)
        tabs.touchables[3].dispatchTouchEvent(up)
        // touchables[3] is taken to be the fourth tab, Home Delivery. The wait also requires
        // selectedTabPosition 3, which confirms it.
        awaitMain { tabs.selectedTabPosition == 3 && pageRows(activity, 3).isNotEmpty() }
        // Home Delivery: the retail store's CMS page, its service type set
        assertEquals(listOf("A week of tea ware", "Pots and cups", "Clay Teapot", "Tea Cup Set"), pageRows(activity, 3))
        assertEquals(ServiceType2.HomeDelivery, ServiceTypeHolder.getServiceType())
        // The analytics event joins its fields with colons: the service type twice, the tab title,
        // then "Home".
        assertTrue(Analytics.getInstance().events.contains("tab:HomeDelivery:HomeDelivery:Home Delivery:Home"))

        // a store tab opens the store selector
        tabs.touchables[1].dispatchTouchEvent(up)
        awaitMain { true }
        // This test never calls logIn(), so tapping a store tab opens the selector for a
        // logged-out user too.
        assertEquals(SelectRetailStoreActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
