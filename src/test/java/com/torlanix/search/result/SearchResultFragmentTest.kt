/*
 * Robolectric tests of SearchResultFragment: the results and count for a keyword, sorting, filters
 * with a badge count, layout switching, paging, pull to refresh, opening a product, and the empty
 * state with hot keywords. search() follows the app's own route: it submits on SearchPageFragment,
 * checks that the intent targets ContentFragmentHolderActivity, and open() launches that activity
 * and takes the fragment in R.id.content_frame. variables() collects the GraphQL variables
 * StandInServer recorded for an operation, so tests check both the screen and the request. Some
 * tests replace StandInServer.data before searching or refreshing.
 */
package com.torlanix.search.result

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.announcement.network.CoroutineUtils
import app.bff.model.salepage.ProductCardItem
import app.core.salepage.OrderType
import app.core.salepage.adapter.SalePageListAdapter
import app.shop.router.RouterEngine
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.search.SearchPageFragment
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.torlanix.ui.StackLayout
import com.torlanix.ui.TripleLayoutRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.app.salepage.list.SalePageCountItem
import standin.SalePage
import standin.ShopData
import standin.Sku
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class SearchResultFragmentTest {

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() = StandInServer.stop()

    /** Submits the keyword on the search page and opens the results page it starts. */
    private fun search(keyword: String): Pair<AppCompatActivity, SearchResultFragment> {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SearchPageFragment()
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.searchView.setQuery(keyword, true)
        // nextStartedActivity pops the recorded intent, so it is read here once and handed on.
        val started = shadowOf(page).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, started.component?.className)
        return open(started)
    }

    private fun open(intent: Intent): Pair<AppCompatActivity, SearchResultFragment> {
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        // The cast fails if the holder shows any other fragment in content_frame.
        return activity to activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SearchResultFragment
    }

    private val SearchResultFragment.list get() = requireView().findViewById<TripleLayoutRecyclerView>(R.id.recyclerview)
    private val SearchResultFragment.adapter get() = list.adapter as SalePageListAdapter
    /**
     * Only ProductCardItem entries count, so the count header at the top of the adapter is left
     * out of the titles.
     */
    private fun SearchResultFragment.titles() = adapter.items.filterIsInstance<ProductCardItem>().map { it.title }
    private fun SearchResultFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Matches requests that name the operation in the query string or in the JSON body. The
     * variables come from the query, or else from the whole body.
     */
    private fun variables(operation: String) = StandInServer.requests()
        .filter { it.query("operationName") == operation || it.body.contains("\"operationName\":\"$operation\"") }
        .map { it.query("variables") ?: it.body }

    @Test
    fun submittedKeywordShowsItsResultsAndCount() {
        val (_, fragment) = search("tea")
        awaitMain { fragment.titles().size == 4 }

        assertEquals(listOf("Oolong Tea 150g", "Green Tea", "Clay Teapot", "Tea Cup Set"), fragment.titles())
        assertEquals("Found 4 products", fragment.text(R.id.salepage_list_count_title))
        // The count item is the adapter's first item, ahead of the four cards.
        assertEquals(SalePageCountItem(4), fragment.adapter.items[0])
        // single() also requires that exactly one keyword search was sent.
        assertTrue(variables("Android_searchProductByKeyword").single().contains("\"keyword\":\"tea\""))
    }

    @Test
    fun sortSheetReloadsInTheOrderPicked() {
        val (_, fragment) = search("tea")
        awaitMain { fragment.titles().size == 4 }

        fragment.requireView().findViewById<View>(R.id.salepage_list_orderby_button).performClick()
        // Waits until the sheet's view exists, not just the fragment, because its rows are read
        // next.
        awaitMain { fragment.childFragmentManager.findFragmentByTag("TagOrder")?.view != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag("TagOrder") as OrderBottomSheetDialogFragment
        // Rows are picked by their OrderType tag, not by position, so reordering the sheet does
        // not break this.
        val rows = sheet.requireView() as LinearLayout
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.tag == OrderType.PriceAsc }.performClick()

        // Green Tea is the cheapest, so the reload is in once it leads the list.
        awaitMain { fragment.titles().firstOrNull() == "Green Tea" }
        assertEquals(listOf("Green Tea", "Oolong Tea 150g", "Tea Cup Set", "Clay Teapot"), fragment.titles())
        assertEquals("Price: low to high", fragment.text(R.id.salepage_list_orderby_button))
        // last() is the reload request; the first search request was sent before it.
        assertTrue(variables("Android_searchProductByKeyword").last().contains("\"orderBy\":\"PriceAsc\""))
    }

    @Test
    fun filterSheetNarrowsTheCountAndTheBadgeCountsTheChoices() {
        val (_, fragment) = search("tea")
        // Asking the activity's ViewModelProvider returns the activity-scoped
        // SearchResultViewModel, whose isFiltersLoaded the wait below reads.
        val viewModel = androidx.lifecycle.ViewModelProvider(fragment.requireActivity())[shop.app.search.viewmodel.SearchResultViewModel::class.java]
        awaitMain { fragment.titles().size == 4 && viewModel.isFiltersLoaded } // the filter answer is in

        fragment.requireView().findViewById<View>(R.id.salepage_list_filter_button).performClick()
        awaitMain { fragment.childFragmentManager.findFragmentByTag("TagFilter") != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag("TagFilter") as SearchFilterBottomSheetDialogFragment
        awaitMain { sheet.list.childCount > 0 }
        val views = (0 until sheet.list.childCount).map { sheet.list.getChildAt(it) }
        // associateBy keys the boxes by label in view order. A repeated label would keep only its
        // last box.
        val boxes = views.filterIsInstance<CheckBox>().associateBy { it.text.toString() }
        // the results' categories as tags, the method, then the shop's pay and shipping ways
        assertEquals(listOf("Tea", "Tea ware", "Exact match", "Credit card", "ATM transfer", "Home delivery", "Store pickup"), boxes.keys.toList())
        boxes.getValue("Tea ware").isChecked = true
        boxes.getValue("Store pickup").isChecked = true
        // Field 1 is the one sent as maxPrice. The request check below shows 2000 arriving as
        // 2000.0.
        views.filterIsInstance<EditText>()[1].setText("2000")
        sheet.apply()

        awaitMain { fragment.titles() == listOf("Tea Cup Set") }
        // With "Tea ware" (sent as category 102), "Store pickup" and a maximum price of 2000, only
        // Tea Cup Set is left.
        assertEquals("Found 1 products", fragment.text(R.id.salepage_list_count_title))
        // The badge counts the choices: two boxes plus one price field makes 3.
        assertEquals("Filter(3)", fragment.text(R.id.salepage_list_filter_button))
        val sent = variables("Android_searchProductByKeyword").last()
        // The whole sent body is the failure message, so a mismatch shows what went out.
        assertTrue(sent, sent.contains("\"shippingType\":\"StorePickup\"") && sent.contains("\"maxPrice\":2000.0") &&
            sent.contains("{\"key\":\"category\",\"value\":\"102\"}"))
    }

    @Test
    fun layoutSwitchChangesTheCardsAndColumns() {
        val (_, fragment) = search("tea")
        awaitMain { fragment.titles().size == 4 }
        val radios = fragment.requireView().findViewById<RadioGroup>(R.id.salepage_list_radiogroup)

        // Child 2 selects LIST with one column and child 1 selects GRID with two; the adapter's
        // view type and the grid span change together.
        radios.getChildAt(2).performClick()
        assertEquals(SalePageListAdapter.ViewType.LIST, fragment.adapter.viewType)
        assertEquals(1, (fragment.list.layoutManager as GridLayoutManager).spanCount)
        radios.getChildAt(1).performClick()
        assertEquals(SalePageListAdapter.ViewType.GRID, fragment.adapter.viewType)
        assertEquals(2, (fragment.list.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val base = ShopData.load()
        // 45 sale pages, all in category 101 and priced 101 to 145, replace the product list.
        // Every other field of the data is copied from base.
        val many = (1..45).map { SalePage(2000L + it, "Tea $it", 101, 100 + it, 100 + it, listOf(Sku(3000L + it, "1", 100 + it, 5))) }
        StandInServer.data = ShopData(base.shop, base.categories, many, base.cmsPages, base.articles, base.members,
            base.announcements, base.coupons, base.cyteRos)
        val (_, fragment) = search("tea")
        // A first page holds 40 cards, so 5 of the 45 are left for the next page.
        awaitMain { fragment.titles().size == 40 }

        // The count item sits at position 0, so position 40 is the last of the 40 cards. Scrolling
        // there asks for the page that starts at index 40.
        fragment.list.scrollToPosition(40)
        awaitMain { fragment.titles().size == 45 }
        assertEquals("Tea 45", fragment.titles().last())
        assertTrue(variables("Android_searchProductByKeyword").last().contains("\"startIndex\":40"))
    }

    @Test
    fun pullToRefreshLoadsTheResultsAgain() {
        val (_, fragment) = search("tea")
        awaitMain { fragment.titles().size == 4 }
        val base = StandInServer.data
        // drop(1) removes the first sale page, so the refreshed results must show 3.
        StandInServer.data = ShopData(base.shop, base.categories, base.salePages.drop(1), base.cmsPages, base.articles,
            base.members, base.announcements, base.coupons, base.cyteRos)

        // Calls the refresh listener directly, as a pull on the SwipeRefreshLayout would.
        fragment.onRefresh()
        awaitMain { fragment.titles().size == 3 }
        assertEquals(SalePageCountItem(3), fragment.adapter.items[0])
        // A single count item shows the refresh replaced the list instead of appending to it.
        assertEquals(1, fragment.adapter.items.count { it is SalePageCountItem })
        assertTrue(!fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.ptr_layout).isRefreshing)
    }

    @Test
    fun tappingAProductOpensItsProductPage() {
        val (activity, fragment) = search("green tea")
        awaitMain { fragment.titles() == listOf("Green Tea") }
        // Position 1 is the first card, since position 0 holds the count item.
        awaitMain { fragment.list.findViewHolderForAdapterPosition(1) != null }
        val routes = RouterEngine.routerService.routeMatcher.routes
        // Routes are a shared map. A "salePage" entry aimed at ContentFragmentHolderActivity makes
        // the click start an activity Robolectric records. The finally block puts back the old
        // entry or removes the added one.
        val previous = routes.put("salePage", "com.torlanix.ContentFragmentHolderActivity")
        try {
            fragment.list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        } finally {
            if (previous == null) routes.remove("salePage") else routes["salePage"] = previous
        }
        val started = shadowOf(activity).nextStartedActivity
        // 1002 is the id the data gives Green Tea, passed to the product page as an int extra.
        assertEquals(1002, started.getIntExtra(CoroutineUtils.SALE_PAGE_ID_EXTRA, 0))
    }

    @Test
    fun noResultsShowsTheHotKeywordsAndATapSearchesIt() {
        val (activity, fragment) = search("kettle")
        val hot = fragment.requireView().findViewById<StackLayout>(R.id.search_hotsuggest_view)
        // Two hot keywords fill the StackLayout when "kettle" finds nothing.
        awaitMain { hot.childCount == 2 }

        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.search_empty_img).visibility)
        assertEquals("Tea ware", (hot.getChildAt(1) as TextView).text.toString())
        hot.getChildAt(1).performClick()
        // The tap starts a new results page for "Tea ware". open() launches it, and it finds the
        // two tea ware products.
        val (_, next) = open(shadowOf(activity).nextStartedActivity)
        awaitMain { next.titles().size == 2 }
        assertEquals(listOf("Clay Teapot", "Tea Cup Set"), next.titles())
    }
}
