/*
 * Tests the shop's promotion tab fragment, obtained through ModuleRegistry, against the
 * StandInServer. The tests cover the tab titles, the newest list's rows, the detail page a row
 * opens, the region tab's prompt dialog, and the tab set when no region promotions exist. Each
 * test adds the fragment to a bare AppCompatActivity with commitNow. It then polls with awaitMain
 * until the server-backed views fill in, because tabs and rows appear only after loading. The
 * server is started and reset before each test so every test begins from the same server state.
 */
package com.torlanix.module.promotion.ui.list

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.announcement.network.CoroutineUtils
import app.promotion.ui.list.PromotionItemClickListener
import com.torlanix.R
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import modules.ModuleRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.shopPromotions
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class PromoteTabFragmentTest {

    @Before
    fun startServer() {
        StandInServer.start()
        StandInServer.reset()
    }

    @After
    fun stopServer() = StandInServer.stop()

    /** The shop home's "PromotionList" tab, made as ShopMainFragmentV2 makes it. */
    private fun show(): Pair<AppCompatActivity, PromoteTabFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Builds the fragment from the class name the promotion module reports, so the lookup path
        // is covered too; the !! fails the test if no promotion module is registered.
        val fragment = Fragment.instantiate(activity, ModuleRegistry.getPromotionModule()!!.getFragmentClassName()) as PromoteTabFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /**
     * Reads the tab texts in tab order; getTabAt is non-null for every index below tabCount.
     */
    private fun PromoteTabFragment.tabTitles() = (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() }

    /**
     * Matches the exact runtime class, not subclasses, so each page is found only by its own
     * class. first throws if that page has not been created yet, which is why the region test
     * waits before calling it. The result is cast to PromotionDiscountNewestListFragment, so every
     * page looked up here must be of that type.
     */
    private fun PromoteTabFragment.page(type: Class<out Fragment>): PromotionDiscountNewestListFragment =
        childFragmentManager.fragments.first { it.javaClass == type } as PromotionDiscountNewestListFragment

    private fun PromotionDiscountNewestListFragment.rows(): List<View> {
        val list = requireView().findViewById<RecyclerView>(R.id.promotion_discount_recyclerview)
        // Returns only the children the RecyclerView has attached, so counts reflect laid-out rows
        // rather than every adapter item.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun tabsAndTheNewestListAndARowTapOpensThePromotionPage() {
        val (activity, fragment) = show()
        // The four tabs exist only after the promotions have loaded, so every other check waits
        // for this first.
        awaitMain { fragment.tabLayout.tabCount == 4 }
        assertEquals(listOf("Newest", "Ending soon", "Member tiers", "Delivery regions"), fragment.tabTitles())
        assertEquals(View.GONE, fragment.mProgressBar.visibility)

        val newest = fragment.page(PromotionDiscountNewestListFragment::class.java)
        awaitMain { newest.rows().size == 2 }
        // The adapter puts 302 before 301, so row 0 is promotion 302, the id the click below must
        // pass on.
        assertEquals(listOf(302, 301), newest.adapter.items.map { it.promotionId })
        val row = newest.rows()[0]
        assertEquals("Teapot bundle: buy 2, save \$100", row.text(R.id.promotion_discount_item_title))
        assertEquals("Bundle  \$100 off", row.text(R.id.promotion_discount_item_tags))
        assertEquals(View.GONE, row.findViewById<View>(R.id.promotion_discount_item_info_action).visibility)
        // one image for the first promotion, none for the second
        assertEquals(1, newest.rows()[1].findViewById<android.widget.LinearLayout>(R.id.promotion_discount_item_images).childCount)
        assertEquals(View.GONE, row.findViewById<View>(R.id.promotion_discount_item_images).visibility)

        row.performClick()
        // nextStartedActivity removes the intent from the queue, so it is checked and reused here
        // only once.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PromotionDetailInfoActivity::class.java.name, started.component?.className)
        assertEquals(302, started.getIntExtra(PromotionItemClickListener.PROMOTION_ID_EXTRA, 0))

        // the promotion's page: title, period, rule and its sale page, whose card opens the product page
        val page = Robolectric.buildActivity(PromotionDetailInfoActivity::class.java, started).setup().get()
        val cards = page.findViewById<RecyclerView>(R.id.promotion_detail_salepages)
        awaitMain { cards.childCount == 1 }
        assertEquals("Teapot bundle: buy 2, save \$100", page.findViewById<TextView>(R.id.promotion_detail_title).text.toString())
        assertEquals("2026-12-01 – 2099-01-10", page.findViewById<TextView>(R.id.promotion_detail_period).text.toString())
        assertEquals("Buy any 2 teapots and save \$100.", page.findViewById<TextView>(R.id.promotion_detail_rule).text.toString())
        assertEquals("Clay Teapot", cards.getChildAt(0).text(R.id.product_card_title))
        cards.getChildAt(0).performClick()
        // Tapping the sale page card starts the product page with sale page 1003 in
        // SALE_PAGE_ID_EXTRA.
        assertEquals(1003, shadowOf(page).nextStartedActivity.getIntExtra(CoroutineUtils.SALE_PAGE_ID_EXTRA, 0))

        // a promotion the shop does not hold: the app's error message
        val unknown = Robolectric.buildActivity(PromotionDetailInfoActivity::class.java,
            Intent(page, PromotionDetailInfoActivity::class.java).putExtra(PromotionItemClickListener.PROMOTION_ID_EXTRA, 999)).setup().get()
        // Id 999 is not among the shop's promotions. Waiting for non-empty title text avoids
        // reading it before the failed load sets R.string.data_error.
        val title = unknown.findViewById<TextView>(R.id.promotion_detail_title)
        awaitMain { title.text.isNotEmpty() }
        assertEquals(unknown.getString(R.string.data_error), title.text.toString())
    }

    @Test
    fun theRegionTabShowsThePromotionsPrompt() {
        val (_, fragment) = show()
        awaitMain { fragment.tabLayout.tabCount == 4 }
        // Index 3 is the fourth tab, "Delivery regions"; its page is created only after switching,
        // hence the wait for the fragment below.
        fragment.viewPager!!.currentItem = 3
        awaitMain { fragment.childFragmentManager.fragments.any { it is PromotionRegionDiscountListFragment } }
        val region = fragment.page(PromotionRegionDiscountListFragment::class.java)
        awaitMain { region.rows().size == 1 }
        val row = region.rows()[0]
        assertEquals("Only some delivery regions", row.text(R.id.promotion_discount_item_info_text))
        row.findViewById<View>(R.id.promotion_discount_item_info_action).performClick()
        // The dialog shows only after the prompt request has answered, so the test polls for it
        // instead of checking at once.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Free delivery applies to Taipei City and New Taipei City.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // the prompt is asked for with the shop's id
        assertTrue(StandInServer.requests().any { it.path == "/webapi/PromotionEngine/GetPrompt/2/304" })
        // Once the prompt has arrived, the row's loading indicator is hidden again.
        assertEquals(View.GONE, row.findViewById<View>(R.id.promotion_discount_item_loading).visibility)
    }

    @Test
    fun aShopWithoutRegionPromotionsHasNoRegionTab() {
        // shopPromotions is shared top-level state; the finally block restores it so later tests
        // see every promotion even if an assertion here fails.
        val all = shopPromotions
        shopPromotions = all.copy(promotions = all.promotions.filter { it.typeDef != "Region" })
        try {
            val (_, fragment) = show()
            awaitMain { fragment.tabLayout.tabCount == 3 }
            assertEquals(listOf("Newest", "Ending soon", "Member tiers"), fragment.tabTitles())
        } finally {
            shopPromotions = all
        }
    }
}
