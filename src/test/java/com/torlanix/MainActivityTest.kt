/*
 * Launches MainActivity under Robolectric against StandInServer and checks the main screen's
 * behaviour. This covers the shop home and cart badge, the bottom bar and side drawer, links, back
 * presses, startup popups and their order, forced logout and login, push-profile migration and
 * in-app update. launch adds the welcome-page flag to every intent and runs the activity through
 * setup. Many checks use awaitMain because server replies and popups arrive on later turns of the
 * main looper.
 */
package com.torlanix

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.announcement.AppIds
import app.announcement.base.config.AppConfig
import app.announcement.base.prefs.shared.CookiePreferences
import app.cytero.dialog.CyteRoPreferences
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.gson.JsonObject
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.views.ShopHomeDialogFragment
import i.a.f.helper.ShoppingCartCounter
import android.view.View
import app.announcement.BottomNavigationHelper
import app.announcement.bottomnav.BottomNavItem
import app.announcement.sidebar.state.SideBarState
import app.shop.R
import app.shop.main.ShopMainPagerAdapter
import android.graphics.drawable.ColorDrawable
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.category.TelreMexFragment
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.search.SearchPageFragment
import com.torlanix.ui.home.HomeViewPager
import com.torlanix.views.NyBottomNavigationView
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import testsupport.awaitMain
import testsupport.sideBarRows

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() {
        // forceLoginEnabled lives on AppConfig, not on the activity, so it is cleared here to keep
        // forcedLoginShowsTheBlurDialog from reaching later tests.
        AppConfig.AppSession.forceLoginEnabled = false
        StandInServer.stop()
    }

    private fun launch(intent: Intent = Intent()): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent.putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true))
            .setup()

    /**
     * ShadowDialog tracks dialogs globally, so this is the last one shown by any code in the test.
     */
    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /**
     * Reads the standard message view, giving null when the dialog has none.
     */
    private fun Dialog.message(): CharSequence? = findViewById<TextView>(android.R.id.message)?.text

    /** The day's coupon check is done, so no CyteRo popup comes among the others. */
    private fun couponCheckedToday() = CyteRoPreferences(RuntimeEnvironment.getApplication()).preferences.edit()
        .putLong("com.ecouponshare.last.trigger", System.currentTimeMillis()).commit()

    @Test
    fun showsTheShopHomeAndTheCartCount() {
        // The change is made under the StandInServer lock, the same lock taken when pushProfiles
        // is read below. The counter is then expected at 2.
        synchronized(StandInServer) { StandInServer.state.addToCart(1001, 5001, 2, "", 0) }
        val activity = launch().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(AppIds.content_frame) is ShopMainFragmentV2)
        // The count comes after the cart request returns, so it is waited for rather than read at
        // once.
        awaitMain { ShoppingCartCounter.cartItemCount.value == 2 }
        // the bar's cart item shows the count, and no badge at 0
        val bar = activity.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
        assertEquals(2, bar.getBadge(R.id.navigation_shoppingcart)?.number)
        // Setting the counter to 0 removes the badge with no looper turn in between.
        ShoppingCartCounter.cartItemCount.value = 0
        assertNull(bar.getBadge(R.id.navigation_shoppingcart))
    }

    @Test
    fun theAllProductsTabLoadsItsFirstPageWhenShown() {
        val activity = launch().get()
        val home = activity.supportFragmentManager.findFragmentById(AppIds.content_frame) as ShopMainFragmentV2
        val pager = home.requireView().findViewById<HomeViewPager>(R.id.shop_main_pager)
        val adapter = pager.adapter as ShopMainPagerAdapter
        // idleFor moves the clock 50 ms per try, so delayed posts can run before the adapter's
        // page count is checked.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); adapter.count > 0 }
        // Startup requests are dropped, so the check below sees only what showing the tab caused.
        StandInServer.clearRequests()
        pager.currentItem = adapter.pageKeys.indexOf("TelreMex")
        val allProducts = adapter.fragments[pager.currentItem] as TelreMexFragment
        awaitMain { allProducts.listAdapter.itemCount > 0 }
        // The tab's first page comes from a request whose operationName query parameter is
        // Android_getSalePageInit.
        assertTrue(StandInServer.requests().any { it.query("operationName") == "Android_getSalePageInit" })
    }

    @Test
    fun theBarOpensEachTabsRootAndSavesTheTab() {
        val activity = launch().get()
        val bar = activity.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
        assertEquals(View.VISIBLE, bar.visibility)
        // Every menu item must have its icon.
        assertTrue((0 until bar.menu.size()).all { bar.menu.getItem(it).icon != null })

        bar.findViewById<View>(R.id.navigation_search).performClick()
        // The search tap swaps the content frame to SearchPageFragment and records SEARCH as the
        // selected item.
        assertTrue(activity.supportFragmentManager.findFragmentById(AppIds.content_frame) is SearchPageFragment)
        assertEquals(BottomNavItem.SEARCH, BottomNavigationHelper.getSelectedNavItem(activity))
        assertEquals(R.id.navigation_search, bar.selectedItemId)

        // the cart is the cart module's own screen
        bar.findViewById<View>(R.id.navigation_shoppingcart).performClick()
        // The cart tap starts ShoppingCartActivity instead of swapping the frame.
        assertEquals(ShoppingCartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The bar's selection stays on search after the cart tap.
        assertEquals(R.id.navigation_search, bar.selectedItemId)
    }

    @Test
    fun aCouponShareLinkSetsTheBroadcastFlag() {
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("shopref://shop/ECouponShare/7001"))).get()
        // A link with path ECouponShare sets the broadcast flag in CyteRoPreferences.
        assertTrue(CyteRoPreferences(activity).preferences.getBoolean("com.ecouponshare.broadcast", false))
        val plain = launch().get()
        // The default true in this read shows that a plain launch wrote the flag as false.
        assertFalse(CyteRoPreferences(plain).preferences.getBoolean("com.ecouponshare.broadcast", true))
    }

    @Test
    fun aProductLinkAndAProductPushOpenThatProductPage() {
        // as the welcome page hands them on: a dynamic link, a push scheme link (its route is the host)
        for ((link, from) in listOf("https://127.0.0.1:18443/SalePage/Index/1003" to "fdl", "shoppush://salepage/1003" to "pushscheme")) {
            // The source extra's name is built from the pair: from.fdl for the https link,
            // from.pushscheme for the push link.
            val main = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("com.torlanix.welcomepageactivity.from.$from", true)).get()
            val next = shadowOf(main).nextStartedActivity
            assertEquals(ProductPageActivity::class.java.name, next?.component?.className)
            // The started intent is used as is to bring up the product page itself.
            val page = Robolectric.buildActivity(ProductPageActivity::class.java, next).setup().get()
            // Passes once the first TextItem on the first screen reads Clay Teapot, meaning
            // product 1003's data has arrived.
            awaitMain { page.firstScreenFragment?.adapter?.itemHolder?.items?.filterIsInstance<ProductFirstScreenFragment.TextItem>()?.firstOrNull()?.text == "Clay Teapot" }
        }
    }

    @Test
    fun backClosesTheDrawerThenLeavesOnASecondPress() {
        val activity = launch().get()
        // false opens the drawer without animation, so it is open at once.
        activity.drawerLayout.openDrawer(activity.drawerView, false)
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerView))
        // the first press only closes the drawer (its slide ends on a frame Robolectric never draws)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // Closes the drawer without animation to finish what the first press began.
        activity.drawerLayout.closeDrawer(activity.drawerView, false)
        // With the drawer closed, a press only shows the toast, and the next one finishes the
        // activity.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals("Press back again to leave", ShadowToast.getTextOfLatestToast())
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSearchTabsDrawerListsTheSideBarAndOpensItsRows() {
        // Reset so the side bar rows come from the server's starting data.
        StandInServer.reset()
        val main = launch()
        val activity = main.get()
        val rows = sideBarRows(activity)
        // Headings and their rows come in server order: categories, then activities, then pages.
        assertEquals(listOf("Categories", "Tea", "Tea ware", "Activities", "Spring tea festival", "Winter sale", "Pages", "Home", "Tea ware week", "Tea notes"),
            rows.map { it.text.toString() })

        rows.first { it.text == "Winter sale" }.performClick()
        val activityPage = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityDetailActivity::class.java.name, activityPage.component?.className)
        // An activity row opens ActivityDetailActivity with its id as the activityId extra, 302
        // for Winter sale.
        assertEquals(302, activityPage.getIntExtra("activityId", 0))
        rows.first { it.text == "Tea ware" }.performClick()
        val categoryList = shadowOf(activity).nextStartedActivity
        assertEquals(TelreMexFragment::class.java.name, categoryList.getStringExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT))
        // A category row opens ContentFragmentHolderActivity naming TelreMexFragment, with the
        // category id, 102 for Tea ware, in the args bundle.
        assertEquals(102, categoryList.getBundleExtra(ContentFragmentHolderActivity.EXTRA_ARGS)!!.getInt("com.torlanix.extra.categoryId"))
        // the chosen row stays marked until the main screen goes
        assertEquals(activity.getColor(R.color.sidebar_chosen), (sideBarRows(activity).first { it.text == "Tea ware" }.background as ColorDrawable).color)
        // Destroying the main screen clears the chosen row, leaving parentPosition at -1.
        main.destroy()
        assertEquals(-1, SideBarState.parentPosition)
    }

    @Test
    fun backFromAnotherRootScreenReturnsToTheShopHome() {
        val activity = launch().get()
        // commitNow puts a plain Fragment in the content frame at once, so the back press starts
        // from a root that is not the shop home.
        activity.supportFragmentManager.beginTransaction().replace(AppIds.content_frame, Fragment()).commitNow()
        activity.onBackPressed()
        // Back may only queue the return transaction, so pending transactions are run before the
        // check.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentById(AppIds.content_frame) is ShopMainFragmentV2)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun popupsComeInTurn() {
        // this app version is offered the update (code 103); then the popup ad
        val data = StandInServer.data
        // Only the announcement with code 103 gets belowVersion 9.0.0; every other one keeps its
        // own.
        StandInServer.data = data.copy(announcements = data.announcements.map { it.copy(belowVersion = if (it.code == 103) "9.0.0" else it.belowVersion) })
        // This leaves only the update popup and the popup ad in the queue.
        couponCheckedToday()
        launch()
        awaitMain { latestDialog()?.message() == "A new version of Stand-in Tea House is available." }
        val update = latestDialog() as android.app.AlertDialog
        assertEquals("Update available", shadowOf(update).title)
        // Dismissing the update with its negative button lets the next popup, the ad, show.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        awaitMain { latestDialog()?.message() == "Oolong and green tea, 20% off" }
    }

    @Test
    fun theMainScreenOnTheActiveNetworkShowsTheCyteRoPopupThenThePopupAd() {
        launch()
        // getShownDialogs lists every dialog ever shown, so the coupon popup is found even if
        // another dialog appeared after it.
        awaitMain { ShadowDialog.getShownDialogs().any { it.message()?.startsWith("E-coupon 8001") == true } }
        // each coupon popup's Got it moves the queue on (a draw-out one may come too), then the popup ad shows
        awaitMain {
            // On each try, Got it is pressed on every coupon popup still showing, and the wait
            // ends only when the ad is showing.
            ShadowDialog.getShownDialogs().filter { it.isShowing && it.message()?.startsWith("E-coupon") == true }
                .forEach { (it as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            ShadowDialog.getShownDialogs().any { it.isShowing && it.message() == "Oolong and green tea, 20% off" }
        }
    }

    @Test
    fun disabledAppShowsShopClosed() {
        // appEnabled false in the shop data makes the app show the closed popup.
        StandInServer.data = StandInServer.data.copy(shop = StandInServer.data.shop.copy(appEnabled = false))
        couponCheckedToday()
        val activity = launch().get()
        awaitMain { latestDialog()?.message() == "The shop is closed for now." }
        (latestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // What confirm starts is posted, so the looper is run before checking that the activity is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedPopupAdStillLetsTheShopClosedPopupShow() {
        val shop = StandInServer.data.shop
        // a popup module the app cannot read fails the popup ad's request
        val unreadable = JsonObject().apply { addProperty("attributes", "none") }
        // The shop is closed and its CMS header holds only the unreadable module, so the closed
        // popup must come even though the ad's request fails.
        StandInServer.data = StandInServer.data.copy(shop = shop.copy(appEnabled = false, cmsHeader = shop.cmsHeader.copy(modules = listOf(unreadable))))
        couponCheckedToday()
        launch()
        awaitMain { latestDialog()?.message() == "The shop is closed for now." }
    }

    @Test
    fun aMemberPastAForcedLogoutVersionIsLoggedOut() {
        val cookies = CookiePreferences.getInstance(RuntimeEnvironment.getApplication()).prefs
        // A stored auth cookie gives the launch a logged-in member for the forced-logout check.
        cookies.edit().putString("com.torlanix.cookie.auth", "token").commit()
        launch()
        awaitMain { latestDialog()?.message() == "Please log in again to keep your member benefits." }
        (latestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the logout popup removes the auth cookie.
        assertFalse(cookies.contains("com.torlanix.cookie.auth"))
    }

    @Test
    fun forcedLoginShowsTheBlurDialog() {
        // Cleared again in stopServer.
        AppConfig.AppSession.forceLoginEnabled = true
        launch()
        // The blur dialog is recognised by the Log in text on its positive button.
        awaitMain { (latestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.text == "Log in" }
    }

    @Test
    fun pushProfilesMigrateAfterAnUpgrade() {
        val app = RuntimeEnvironment.getApplication()
        // A device guid is stored so the migrated push profiles have a key; device-1 is the key
        // read below.
        app.getSharedPreferences("com.torlanix.app.guid.preference", Context.MODE_PRIVATE).edit().putString("com.torlanix.app.guid", "device-1").commit()
        val prefs = app.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
        // With version 16 stored, launch runs the upgrade steps and moves the stored value to 18.
        prefs.edit().putInt("lastUpgradedAppVersion", 16).commit()
        launch()
        awaitMain { prefs.getInt("lastUpgradedAppVersion", 0) == 18 }
        val switches = synchronized(StandInServer) { StandInServer.state.pushProfiles["device-1"]!! }
        // After migration this device has TelriNex and CyteRo on and Promotion off.
        assertEquals(mapOf("TelriNex" to true, "CyteRo" to true, "Promotion" to false), switches)
    }

    @Test
    fun inAppUpdateStartsTheFlexibleFlow() {
        val activity = launch().get()
        // Offers AppUpdateInfo(2, setOf(0)) to the next update request.
        AppUpdateManager.setAvailableUpdate(AppUpdateInfo(2, setOf(0)))
        try {
            MainActivity.requestAppUpdate(activity)
            // Passes once 108 is among the started flows.
            awaitMain { 108 in AppUpdateManager.startedFlows }
        } finally {
            // finally clears the offered update so it cannot reach later tests, even when the wait
            // fails.
            AppUpdateManager.setAvailableUpdate(null)
        }
    }
}
