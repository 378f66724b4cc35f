/*
 * Drives CustomPageFragment inside ContentFragmentHolderActivity under Robolectric against
 * StandInServer. It checks the action bar title, the rows the CMS list shows, the GraphQL requests
 * the page sends, and refresh, retry, sharing and the retail store status. Each test starts the
 * server before it runs and stops it after. Several tests replace StandInServer.data before
 * opening the page, so the fragment loads an altered page 2. Tests then wait with awaitMain for
 * rows or a view state and assert on views, or on StandInServer.requests() filtered by the
 * GetCmsPageOnlyCenter operation name.
 */
package com.torlanix.cms

import android.content.Intent
import android.net.Uri
import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig
import app.retailstore.PxRetailStoreStorage
import cms.page.CmsPageController
import cms.page.RefreshTask
import com.google.gson.JsonObject
import com.torlanix.px.storestatussection.RetailStoreStatusSection
import com.torlanix.retailstore.LoadingOverlay
import org.robolectric.shadows.ShadowDialog
import java.util.Timer
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.internal.view.SupportMenuItem
import com.torlanix.R
import com.torlanix.base.menu.shareview.ShareActionProvider
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.announcement.AppIds
import com.torlanix.ContentFragmentHolderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.CmsModule
import standin.ShopData
import standin.StandInServer
import testsupport.awaitMain
import testsupport.cmsRows
import testsupport.openMainScreen
import testsupport.sideBarRows

@RunWith(RobolectricTestRunner::class)
class CustomPageFragmentTest {

    @Before
    fun startServer() {
        StandInServer.start()
    }

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * Only the fragment's arguments are used. The holder activity is started with the fragment
     * class and those arguments and builds its own instance, and setup() carries it through
     * create, start and resume, so the page has begun loading before this returns.
     */
    private fun open(fragment: CustomPageFragment): AppCompatActivity {
        val intent = ContentFragmentHolderActivity.intent(
            RuntimeEnvironment.getApplication(), CustomPageFragment::class.java, fragment.arguments)
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
    }

    /**
     * Row texts as cmsRows reads them from the activity; an empty list means nothing has been
     * shown yet.
     */
    private fun rows(activity: AppCompatActivity) = cmsRows(activity)

    @Test
    fun customPageShowsItsTitleAndModulesFromTheBackEnd() {
        // With true as the last argument the loaded page name goes into the action bar;
        // shopTabPageLeavesTheActionBarTitleAlone passes false instead.
        val activity = open(CustomPageFragment.newInstance("2", false, true))
        awaitMain { rows(activity).isNotEmpty() }

        assertEquals("Tea ware week", activity.supportActionBar!!.title.toString())
        assertEquals(listOf("A week of tea ware", "Pots and cups", "Clay Teapot", "Tea Cup Set"), rows(activity))
        // the CDN path, as a GET with the operation's name and variables in the query
        val request = StandInServer.requests().last { it.query("operationName") == "GetCmsPageOnlyCenter" }
        assertEquals("/pythia-cdn/graphql", request.path)
        // The page id "2", given as a string, reaches the variables JSON as the number 2, beside
        // the type "custom".
        val variables = request.query("variables")!!
        assertTrue(variables, variables.contains("\"pageId\":2"))
        assertTrue(variables, variables.contains("\"type\":\"custom\""))
    }

    @Test
    fun theSideDrawersPageLinkOpensThePageWithItsTitleAndShare() {
        val main = openMainScreen()
        // Tapping the side bar link only queues the start intent on the main activity, so the page
        // activity is built from that intent here.
        sideBarRows(main).first { it.text == "Tea ware week" }.performClick()
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        awaitMain { rows(activity).isNotEmpty() }
        assertEquals("Tea ware week", activity.supportActionBar!!.title.toString())
        assertEquals(listOf("A week of tea ware", "Pots and cups", "Clay Teapot", "Tea Cup Set"), rows(activity))
        // The share item sits in the holder activity's options menu and is visible once the page
        // has loaded.
        assertTrue(shadowOf(activity).optionsMenu.findItem(R.id.action_navi_share).isVisible)
    }

    @Test
    fun productModuleShowsItsSalePagesAsCardsTwoARow() {
        val activity = open(CustomPageFragment.newInstance("2", false, true))
        // Waiting for exactly four rows makes children 0 to 3 valid: the page title, the module
        // title, then the Clay Teapot and Tea Cup Set cards.
        awaitMain { rows(activity).size == 4 }
        val list = activity.findViewById<RecyclerView>(AppIds.cms_page_recycler_view)
        val teapot = list.getChildAt(2)
        fun text(card: View, id: Int) = card.findViewById<TextView>(id)
        // Clay Teapot shows price 1280 with a suggested price of 1500, the case where the
        // suggested price stays visible.
        assertEquals("1280", text(teapot, AppIds.product_card_price).text.toString())
        assertEquals("1500", text(teapot, AppIds.product_card_suggest_price).text.toString())
        // a suggested price no higher than the price is hidden
        assertEquals(View.GONE, text(list.getChildAt(3), AppIds.product_card_suggest_price).visibility)
        // the two cards share a row; the title row takes the width
        assertEquals(teapot.top, list.getChildAt(3).top)
        assertEquals(1080, list.getChildAt(1).width)
    }

    @Test
    fun everyProductKindShowsCardsAndAnUnknownKindIsLeftOut() {
        // Countdown is not rendered, so its "Sale ends soon" row never appears; ProductSlider and
        // ProductHighlight each give a title row followed by the card for their one sale page.
        val modules = listOf(CmsModule("Countdown", "Sale ends soon"), CmsModule("ProductSlider", "Teapots", listOf(1003)),
            CmsModule("ProductHighlight", "Cups", listOf(1004)))
        val d = StandInServer.data
        // Only page 2's modules change; every other page in the data is kept as it is.
        StandInServer.data = d.copy(cmsPages = d.cmsPages.map { if (it.id == 2) it.copy(modules = modules) else it })
        val activity = open(CustomPageFragment.newInstance("2", false, true))
        // The awaited condition is the whole check here, and no assertion follows it.
        awaitMain { rows(activity) == listOf("Teapots", "Clay Teapot", "Cups", "Tea Cup Set") }
    }

    @Test
    fun theEndOfALongPageLoadsItsNextModulesUntilTheLast() {
        // Twenty-five one-line Title modules, more than the first response returns.
        val modules = (1..25).map { CmsModule("Title", "Row $it") }
        val d = StandInServer.data
        StandInServer.data = d.copy(cmsPages = d.cmsPages.map { if (it.id == 2) it.copy(modules = modules) else it })
        val activity = open(CustomPageFragment.newInstance("2", false, true))
        val list = activity.findViewById<RecyclerView>(AppIds.cms_page_recycler_view)
        // The adapter can still be null before the first load, hence the fallback to 0.
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 }

        // Scrolling to the last loaded row is what asks for the next modules.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        awaitMain { list.adapter!!.itemCount == 25 }
        assertEquals("Row 25", rows(activity).last())
        // There are exactly two page requests: the first load and one more with pageIndex 1, after
        // which all 25 rows are present.
        val asked = StandInServer.requests().filter { it.query("operationName") == "GetCmsPageOnlyCenter" }.map { it.query("variables")!! }
        assertEquals(2, asked.size)
        assertTrue(asked.last(), asked.last().contains("\"pageIndex\":1"))
    }

    @Test
    fun shopTabPageLeavesTheActionBarTitleAlone() {
        // as ShopMainFragmentV2 makes its CmsCustomPage tabs
        val fragment = CustomPageFragment.newInstance("2", false, false)
        val activity = open(fragment)
        // The title is set after the page opens; with false as the last argument, the loaded page
        // name must not overwrite it.
        activity.supportActionBar!!.title = "Shop"
        awaitMain { rows(activity).isNotEmpty() }
        assertEquals("Shop", activity.supportActionBar!!.title.toString())
    }

    @Test
    fun refreshShowsWhatThePageHoldsNow() {
        val activity = open(CustomPageFragment.newInstance("2", false, true))
        awaitMain { rows(activity).isNotEmpty() }

        val page = StandInServer.data.cmsPages.first { it.id == 2 }
        // The name and the modules both change, so a reloaded title can be told apart from the
        // first one.
        val changed = page.copy(name = "Tea ware fortnight", modules = listOf(CmsModule("Title", "Two weeks of tea ware")))
        val d = StandInServer.data
        // ShopData is rebuilt positionally, so these arguments must follow its constructor order
        // field by field.
        StandInServer.data = ShopData(d.shop, d.categories, d.salePages, d.cmsPages.map { if (it.id == 2) changed else it },
            d.articles, d.members, d.announcements, d.coupons, d.cyteRos)
        val fragment = activity.supportFragmentManager.fragments.single() as CustomPageFragment
        // onRefresh is called directly on the fragment the holder activity created, as a swipe
        // would call it.
        fragment.onRefresh()

        awaitMain { rows(activity) == listOf("Two weeks of tea ware") }
        assertEquals("Tea ware fortnight", activity.supportActionBar!!.title.toString())
        // The swipe indicator must be off once the reload has finished.
        assertEquals(false, fragment.swipeRefreshLayout!!.isRefreshing)
    }

    @Test
    fun failedLoadShowsRetryAndRetryLoadsThePage() {
        // With the server down the first load fails, which should leave the retry view showing and
        // the list empty.
        StandInServer.stop()
        val activity = open(CustomPageFragment.newInstance("2", false, true))
        val retry = activity.findViewById<View>(AppIds.cms_page_retry)
        awaitMain { retry.isShown }
        assertTrue(rows(activity).isEmpty())

        // The server is restarted before the tap so that the retried load succeeds.
        StandInServer.start()
        retry.performClick()
        awaitMain { rows(activity).isNotEmpty() }
        // The retry button sits in a container, and it is that parent that is hidden once the page
        // loads.
        assertEquals(View.GONE, (retry.parent as View).visibility)
        assertEquals("Tea ware week", activity.supportActionBar!!.title.toString())
    }

    @Test
    fun shareSendsTheDynamicLinkOfThePageAddressFromItsDescription() {
        val activity = open(CustomPageFragment.newInstance("2", false, true))
        awaitMain { rows(activity).isNotEmpty() }
        val fragment = activity.supportFragmentManager.fragments.single() as CustomPageFragment
        // The fragment fills a fresh MenuBuilder, which exposes its share item and the
        // ShareActionProvider behind it.
        val menu = MenuBuilder(activity)
        fragment.onCreateOptionsMenu(menu, activity.menuInflater)
        val share = (menu.findItem(R.id.action_navi_share) as SupportMenuItem).supportActionProvider as ShareActionProvider

        share.onClick()
        // The progress bar is gone once the link has been built and the chooser started.
        awaitMain { activity.findViewById<View>(AppIds.progressbar).visibility == View.GONE }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The expected link wraps the encoded page address, ending in page id 2, in the dynamic
        // link's link parameter.
        val link = "https://shop.page.link?link=" + Uri.encode("https://127.0.0.1:18443/page/2")
        assertEquals("Tea ware week\n$link", send.getStringExtra(Intent.EXTRA_TEXT))
        // The same share is logged as one analytics event with the page id, title, "Custom page"
        // and the link, joined by colons.
        assertEquals("event:Share button:2:Tea ware week:Custom page:$link", Analytics.getInstance().events.last())
    }

    @Test
    fun retailStorePageShowsTheStoreStatus() {
        @Suppress("UNCHECKED_CAST")
        val settings = (AppConfig::class.java.getDeclaredField("settings\$delegate").apply { isAccessible = true }
            .get(AppConfig) as Lazy<JsonObject>).value
        settings.addProperty("retailStoreEnabled", true)
        // The flag is turned back off in finally, so later tests in the same process see the store
        // feature disabled.
        try {
            // A store is saved before the page opens, so the status section has a name to show.
            PxRetailStoreStorage.getInstance(RuntimeEnvironment.getApplication()).apply {
                storeId = 1
                storeName = "Taipei Main Store"
                address = "1 Main Rd"
                deliveryArea = "Taipei"
            }
            val activity = open(CustomPageFragment.newInstance("2", false, true))
            val section = activity.findViewById<RetailStoreStatusSection>(AppIds.retail_store_status_section)
            awaitMain { section.binding.retailStoreName.text.isNotEmpty() }
            assertEquals(View.VISIBLE, section.visibility)
            // The name line joins the saved store name and the delivery label.
            assertEquals("Taipei Main Store Delivery to", section.binding.retailStoreName.text.toString())
            // the status was brought up to date under the page's loading overlay, which is gone
            val overlay = ShadowDialog.getLatestDialog()
            // getLatestDialog gives null if no dialog was shown, so this also proves the overlay
            // appeared before it was dismissed.
            assertTrue(overlay is LoadingOverlay && !overlay.isShowing)
        } finally {
            settings.addProperty("retailStoreEnabled", false)
        }
    }

    @Test
    fun scheduledRefreshTaskLoadsThePageAgain() {
        val activity = open(CustomPageFragment.newInstance("2", false, true))
        awaitMain { rows(activity).isNotEmpty() }
        // The count is taken before the scheduled run, so the check below expects exactly one new
        // page request.
        val loads = StandInServer.requests().count { it.query("operationName") == "GetCmsPageOnlyCenter" }
        // The RecyclerView's parent is the CmsPageController that the task is given.
        val controller = activity.findViewById<RecyclerView>(AppIds.cms_page_recycler_view).parent as CmsPageController

        // The task runs on the Timer's own thread after 10 ms, not on the main looper.
        Timer().schedule(RefreshTask(controller), 10)
        awaitMain { StandInServer.requests().count { it.query("operationName") == "GetCmsPageOnlyCenter" } == loads + 1 }
    }
}
