/*
 * Tests TelreMexFragment on its own, added to a bare activity for a shop category and run against
 * StandInServer. Each test waits for the card list to fill, then drives one feature: loading,
 * tags, paging, ordering, the filter sheet or sharing. It checks both the cards shown and the
 * variables the fragment sent. variables() recovers those variables from every logged request of a
 * named operation.
 */
package com.torlanix.category

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.bff.model.salepage.ProductCardItem
import app.announcement.AppIds
import app.announcement.analytics.Analytics
import app.core.salepage.OrderType
import app.shop.base.ui.TelreMexType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.SalePage
import standin.ShopData
import standin.Sku
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class TelreMexFragmentTest {

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * commitNow attaches the fragment synchronously, so its view and presenter exist by the time
     * open returns.
     */
    private fun open(categoryId: Int): TelreMexFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TelreMexFragment.newInstance(categoryId, TelreMexType.Shop, null, null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun TelreMexFragment.cards(): List<ProductCardItem> = listAdapter.items.filterIsInstance<ProductCardItem>()

    /** The variables of each call of the operation (sent in the body, or in the URL by GET). */
    private fun variables(operation: String) = StandInServer.requests()
        .filter { it.query("operationName") == operation || it.body.contains("\"operationName\":\"$operation\"") }
        .map { it.query("variables") ?: it.body }

    @Test
    fun categoryListLoadsItsSalePagesFromTheBackEnd() {
        val fragment = open(101)
        awaitMain { fragment.cards().size == 2 }

        assertEquals(listOf("Oolong Tea 150g", "Green Tea"), fragment.cards().map { it.title })
        assertEquals("Tea", fragment.pageTitle)
        // the first page is asked from its start, for the category
        val init = variables("Android_getSalePageInit").single()
        assertTrue(init, init.contains("\"shopCategoryId\":101") && init.contains("\"start\":0"))
    }

    @Test
    fun categoryTagsShowAsWrappedChipsAndATapIsReported() {
        // the app's showTagCategory setting is on
        val fragment = open(101)
        val wrapped = fragment.tagView.findViewById<ViewGroup>(AppIds.awoo_tag_list_multi_line)
        awaitMain { wrapped.childCount > 0 }

        // For category 101 these four chips appear in this order, and the multi-line list is used
        // while the horizontal scroll view stays hidden.
        assertEquals(listOf("Oolong", "Tea", "150g", "Green"), (0 until wrapped.childCount).map { (wrapped.getChildAt(it) as TextView).text.toString() })
        assertEquals(View.GONE, fragment.tagView.findViewById<View>(AppIds.awoo_scroll_view).visibility)
        // Tapping the fourth chip, Green, logs an analytics event naming the category screen, the
        // tag kind and the tag text.
        wrapped.getChildAt(3).performClick()
        assertEquals("event:Category:awoo_tag:Green", Analytics.getInstance().events.last())
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val base = ShopData.load()
        // Creates 45 pages in category 101, with ids 2001 to 2045 and prices 101 to 145, each with
        // one SKU. A first page of 40 leaves the remaining 5 for the second page.
        val many = (1..45).map { SalePage(2000L + it, "Tea $it", 101, 100 + it, 100 + it, listOf(Sku(3000L + it, "1", 100 + it, 5))) }
        // ShopData is rebuilt with only the sale pages replaced, keeping the shop, categories and
        // all other data from the loaded set.
        StandInServer.data = ShopData(base.shop, base.categories, many, base.cmsPages, base.articles, base.members,
            base.announcements, base.coupons, base.cyteRos)
        val fragment = open(101)
        awaitMain { fragment.cards().size == 40 }

        fragment.loadMore()
        awaitMain { fragment.cards().size == 45 }

        // Index 40 is the first card of the second page, Tea 41.
        assertEquals("Tea 41", fragment.cards()[40].title)
        val paging = variables("Android_getSalePagePaging").single()
        assertTrue(paging, paging.contains("\"start\":40"))
        // all 45 held: no further page is asked
        fragment.loadMore()
        awaitMain { !fragment.presenter.isLoading }
        assertEquals(1, variables("Android_getSalePagePaging").size)
    }

    @Test
    fun pickingAnOrderReloadsTheListInThatOrder() {
        val fragment = open(101)
        awaitMain { fragment.cards().size == 2 }

        // Calling the listener directly picks Price: low to high. The reload must send sort
        // PriceAsc, and its results put Green Tea first.
        fragment.orderChangeListener.onOrderChange(OrderType.PriceAsc)
        awaitMain { fragment.cards().firstOrNull()?.title == "Green Tea" }

        assertEquals(listOf("Green Tea", "Oolong Tea 150g"), fragment.cards().map { it.title })
        assertEquals("Price: low to high", fragment.orderByButton.text.toString())
        assertTrue(variables("Android_getSalePageInit").last().contains("\"sort\":\"PriceAsc\""))
    }

    /** The filter button's sheet, as the list opens it. */
    private fun openFilterSheet(fragment: TelreMexFragment): SalePageBottomSheetDialogFragment {
        fragment.filterButton.performClick()
        // The sheet is a child fragment tagged ProductFilter, and waiting for its view means its
        // fields exist before they are used.
        awaitMain { fragment.childFragmentManager.findFragmentByTag("ProductFilter")?.view != null }
        return fragment.childFragmentManager.findFragmentByTag("ProductFilter") as SalePageBottomSheetDialogFragment
    }

    @Test
    fun aPriceFilterReloadsTheListWithinThePrices() {
        val fragment = open(101)
        awaitMain { fragment.cards().size == 2 }

        val sheet = openFilterSheet(fragment)
        assertTrue(sheet.dialog!!.isShowing)
        // A lower price of 400 keeps Oolong Tea 150g, priced 480, and drops Green Tea.
        sheet.minPrice.setText("400")
        sheet.applyFilter()
        awaitMain { fragment.cards().size == 1 }

        assertEquals("Oolong Tea 150g", fragment.cards().single().title)
        val reload = variables("Android_getSalePageInit").last()
        assertTrue(reload, reload.contains("\"lowerPrice\":400"))
    }

    @Test
    fun theFilterSheetOffersTheShopsPayAndShippingWaysAndTheChosenOnesFilter() {
        val fragment = open(102)
        awaitMain { fragment.cards().size == 2 }

        val sheet = openFilterSheet(fragment)
        // Finds the one view whose text matches, failing if the label is missing or repeated.
        fun box(text: String) = ArrayList<View>().also { sheet.requireView().findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()
        // Two choices are ticked, one payment way and one shipping way, so the button reads
        // Filter(2). Only the shipping id is checked in the sent variables.
        box("ATM transfer").performClick()
        box("Store pickup").performClick()
        sheet.applyFilter()
        awaitMain { fragment.cards().size == 1 }

        // the teapot ships home only
        assertEquals("Tea Cup Set", fragment.cards().single().title)
        assertEquals("Filter(2)", fragment.filterButton.text.toString())
        val reload = variables("Android_getSalePageInit").last()
        assertTrue(reload, reload.contains("\"shippingIdsWithFilting\":[\"StorePickup\"]"))
    }

    @Test
    fun shareSendsTheCategorysDynamicLink() {
        val fragment = open(101)
        awaitMain { fragment.cards().size == 2 }

        // The chooser is awaited rather than read straight after the share call.
        fragment.presenter.onShareClick()
        val shadow = org.robolectric.Shadows.shadowOf(fragment.requireActivity())
        var chooser: android.content.Intent? = null
        awaitMain { chooser = shadow.nextStartedActivity; chooser != null }

        val send = chooser!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        val text = send.getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Tea\n"))
        // The shared text is the page title, a newline, then a dynamic link whose link parameter
        // carries the category's URL.
        val link = android.net.Uri.parse(text.substringAfter("\n")).getQueryParameter("link")!!
        assertTrue(link, link.contains("/SalePageCategory/101"))
    }
}
