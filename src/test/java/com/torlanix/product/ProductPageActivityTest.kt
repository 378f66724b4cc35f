/*
 * Starts ProductPageActivity through the router's salePage route and checks it against the
 * StandInServer's sale pages. The tests cover the first screen's texts and bottom button, loading
 * a hidden page by code, and the dialogs for unknown, not-started and closed pages. They also
 * cover browse history, sharing, back-in-stock, the SKU panel, the second screen's sections and
 * tabs, and dragging between the two screens. Every page opens through open(), which navigates
 * from a host activity and builds the page from the intent the route started, so the route's
 * argument handling runs in each test. Views fill in after loading, so the tests wait with
 * awaitMain instead of reading them straight after setup.
 */
package com.torlanix.product

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import app.announcement.salepage.detail.model.ProductRelatedModel
import app.announcement.salepage.detail.model.ProductSectionTitleModel
import app.announcement.salepage.detail.model.ProductSpecModel
import app.announcement.salepage.detail.model.ProductTabModel
import app.announcement.salepage.detail.model.ProductWebviewModel
import app.announcement.salepage.detail.model.ProductYoutubeModel
import app.announcement.salepage.text.HeaderModel
import app.announcement.salepage.text.SimpleTextModel
import app.shop.MemberInfo
import i.a.f.helper.ShoppingCartCounter
import app.announcement.base.prefs.shared.CookiePreferences
import app.announcement.network.CoroutineUtils
import com.torlanix.R
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.ui.ProductBottomButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.SalePage
import standin.Sku
import standin.StandInServer
import testsupport.awaitMain

/** The product page as the router's salePage route starts it (the category list's product tap), on the stand-in's sale pages. */
@RunWith(RobolectricTestRunner::class)
class ProductPageActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Prefix for the argument provider's extra keys; hiddenPageLoadsByItsCode appends "Code" and
     * "SalePageKindDef" to it to pass a code instead of an id.
     */
    private val extra = "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider."

    @Before
    fun startServer() {
        StandInServer.start()
        StandInServer.reset()
    }

    @After
    fun stopServer() = StandInServer.stop()

    /** Follows the route from a screen (as a product tap does) to the intent it starts, and starts the page with it. */
    private fun open(route: RouteMeta): ProductPageActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // navigate must report that it handled the route; otherwise no intent would be started and
        // nextStartedActivity would be null.
        assertTrue(route.navigate(host, null))
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
    }

    /** The category list's product tap: CoroutineUtils.openSalePage's route with the id. */
    private fun openId(id: Int): ProductPageActivity =
        open(RouteMeta("salePage").apply { args.putInt(CoroutineUtils.SALE_PAGE_ID_EXTRA, id) })

    private fun loaded(activity: ProductPageActivity): ProductPageActivity {
        // The page counts as loaded once the first screen fragment has a view.
        awaitMain { activity.firstScreenFragment?.view != null }
        return activity
    }

    /** Slides to the page's second screen, as a drag up does, once its rows are built. */
    private fun secondScreen(activity: ProductPageActivity): ProductSecondScreenFragment {
        activity.scrollToSecondScreen()
        // Elvis binds tighter than >, so a missing fragment or adapter counts as zero rows and the
        // wait goes on.
        awaitMain { activity.secondScreenFragment?.mAdapter?.itemCount ?: 0 > 0 }
        return activity.secondScreenFragment
    }

    /**
     * Keeps only the first screen's TextItem rows, in adapter order; index 0 is the title.
     */
    private fun shownTexts(activity: ProductPageActivity) =
        activity.firstScreenFragment.adapter.itemHolder.items.filterIsInstance<ProductFirstScreenFragment.TextItem>().map { it.text }

    private fun dialogMessage(): String {
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        // Reads the message view of the latest AlertDialog; the !! fails the test if that dialog
        // has no message.
        return (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    private fun logIn() {
        // Plays a logged-in member by writing an auth cookie and member id 3001 into the prefs;
        // commit writes them before the page opens.
        CookiePreferences.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "token").commit()
        app.getSharedPreferences(MemberInfo.PREFS, Context.MODE_PRIVATE).edit().putInt(MemberInfo.KEY_MEMBER_ID, 3001).commit()
    }

    @Test
    fun pageByIdShowsTitlePricePromotionsAndBottomButton() {
        val activity = loaded(openId(1003))
        val texts = shownTexts(activity)
        assertEquals("Clay Teapot", texts[0])
        assertTrue(texts.contains("\$1280"))
        // the running promotions of the page, the member tier's tag, the shop's CyteRos
        assertTrue(texts.contains("Teapot bundle: buy 2, save \$100"))
        assertTrue(texts.contains("Gold members: 15% off over \$1,000"))
        assertTrue(texts.any { it.contains("Gold exclusive") })
        assertTrue(texts.containsAll(listOf("E-coupon 8001", "E-coupon 8002")))
        assertEquals(ProductBottomButton.Mode.Normal, activity.bottomButton.productBottomButton!!.mode)
        assertEquals(1003, activity.salePageId)
    }

    @Test
    fun hiddenPageLoadsByItsCode() {
        val base = StandInServer.data
        // Page 1099 is added only with the code HIDDEN-TEA, so the route must load it by that
        // code.
        StandInServer.data = base.copy(salePages = base.salePages + SalePage(1099, "Hidden Tea", 101, 900, 900, listOf(Sku(5099, "50g", 900, 4)), code = "HIDDEN-TEA"))
        val activity = loaded(open(RouteMeta("salePage").apply {
            args.putString(extra + "Code", "HIDDEN-TEA")
            args.putString(extra + "SalePageKindDef", "Hidden")
        }))
        assertEquals("Hidden Tea", shownTexts(activity)[0])
        assertEquals(1099, activity.salePageId)
        // The code appears in a request's variables query, so the page was fetched by its code
        // rather than by an id.
        assertTrue(StandInServer.requests().any { it.query("variables")?.contains("HIDDEN-TEA") == true })
    }

    @Test
    fun unknownPageShowsTheReloadOrBackDialog() {
        val activity = openId(999999)
        // The message starts with the not-found string and also carries the code B00101-SP.
        assertTrue(dialogMessage().startsWith(activity.getString(R.string.salepage_not_exist_or_closed)))
        assertTrue(dialogMessage().contains("B00101-SP"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling runs the work the negative button posted, so the activity is finishing by the
        // next line.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)

        // Reload asks for the page again. While the page is unknown all three steps fail alike and the
        // first answer cancels the others (Android_salePage may never land), so the shop holds it now.
        val again = openId(999999)
        // Waits for the second page's own dialog, a different instance from the first one.
        awaitMain { ShadowDialog.getLatestDialog() !== dialog }
        val base = StandInServer.data
        StandInServer.data = base.copy(salePages = base.salePages + SalePage(999999, "Returned Tea", 101, 500, 500, listOf(Sku(5096, "100g", 500, 5))))
        // Counts Android_salePage operations whether the name comes as a query parameter or as a
        // header, since a request may carry it either way.
        fun loads() = StandInServer.requests().count { (it.query("operationName") ?: it.header("x-apollo-operation-name")) == "Android_salePage" }
        val loadsBefore = loads()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Returned Tea", shownTexts(loaded(again))[0])
        assertTrue(loads() > loadsBefore)
    }

    @Test
    fun pageNotStartedAndClosedPageSayWhy() {
        val base = StandInServer.data
        StandInServer.data = base.copy(salePages = base.salePages +
            SalePage(1097, "Winter Tea", 101, 500, 500, listOf(Sku(5097, "100g", 500, 5)), status = "NoStart") +
            SalePage(1098, "Old Tea", 101, 500, 500, listOf(Sku(5098, "100g", 500, 5)), status = "IsClosed"))
        val notStarted = openId(1097)
        val message = dialogMessage()
        assertTrue(message.startsWith(notStarted.getString(R.string.salepage_not_start)))
        // A page that has not started yet gets its own string and the code B00105-SP.
        assertTrue(message.contains("B00105-SP"))
        notStarted.finish()

        val closed = loaded(openId(1098))
        // A closed page still loads, but it shows the not-available message and hides the bottom
        // button.
        awaitMain { dialogMessage() == closed.getString(R.string.salepage_not_available) }
        assertEquals(View.GONE, closed.bottomButton.productBottomButton!!.visibility)
    }

    @Test
    fun browseHistoryKeepsTheLastTwentyAndTheRaterCounts() {
        val prefs = app.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
        // The history starts as 1..20. Opening 1003 and 1001 drops 1 and 2, which leaves
        // 3..20,1003,1001. Opening 1003 again moves it to the end rather than adding a duplicate.
        // Three opens give a launch count of 3.
        prefs.edit().putString("com.torlanix.browse.record", (1..20).joinToString(",")).commit()
        loaded(openId(1003))
        loaded(openId(1001))
        assertEquals((3..20).joinToString(",") + ",1003,1001", prefs.getString("com.torlanix.browse.record", ""))
        loaded(openId(1003))
        assertEquals((3..20).joinToString(",") + ",1001,1003", prefs.getString("com.torlanix.browse.record", ""))
        assertEquals(3L, app.getSharedPreferences("com.torlanix.utils.appRater", 0).getLong("launchCount", 0))
    }

    @Test
    fun toolbarAndFacebookShareLinkThePage() {
        val activity = loaded(openId(1003))
        val menu = MenuBuilder(activity)
        activity.onCreateOptionsMenu(menu)
        // The share provider is read through .value. Its click starts a chooser whose EXTRA_INTENT
        // text contains the page id.
        activity.toolbarController.shareMenu!!.shareActionProvider.value.onClick()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        @Suppress("DEPRECATION")
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("1003"))

        val button = activity.bottomButton.productBottomButton!!
        // Sets the mode directly so the button takes its Share2Buy path; the dialog's positive
        // button then opens a VIEW link containing the id.
        button.mode = ProductBottomButton.Mode.Share2Buy
        button.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.contains("1003"))
        assertTrue(activity.sharedToFacebook)
    }

    @Test
    fun memberSubscribesAndCancelsBackInStock() {
        logIn()
        val activity = loaded(openId(1004))
        val button = activity.bottomButton.productBottomButton!!
        // Page 1004 offers the back-in-stock alert. For a member, each tap switches between
        // subscribing and cancelling, and each switch waits for the new mode.
        awaitMain { button.mode == ProductBottomButton.Mode.Back_In_Stock_Alert }
        button.performClick()
        awaitMain { button.mode == ProductBottomButton.Mode.Cancel_Back_In_Stock_Alert }
        button.performClick()
        awaitMain { button.mode == ProductBottomButton.Mode.Back_In_Stock_Alert }
    }

    @Test
    fun loggedOutUserIsAskedToLogInForBackInStock() {
        val activity = loaded(openId(1004))
        val button = activity.bottomButton.productBottomButton!!
        awaitMain { button.mode == ProductBottomButton.Mode.Back_In_Stock_Alert }
        button.performClick()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        // Without the login prefs, the same tap opens LoginMainActivity instead of subscribing.
        assertEquals(LoginMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun bottomButtonOpensTheSkuPanelThatAddsToTheCart() {
        val activity = loaded(openId(1002))
        activity.bottomButton.productBottomButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The panel is the fragment tagged "TagSKU". Its option views are tagged with the SKU
        // name, so "75g" picks that SKU.
        val panel = (activity.supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment).skuView!!
        panel.findViewWithTag<TextView>("75g").performClick()
        panel.addButton.performClick()
        // Compares the server's cart as (skuId, qty) pairs under its lock; one tap of add gives a
        // single line of SKU 5002 with quantity 1.
        awaitMain { synchronized(StandInServer) { StandInServer.state.cartLines.map { it.skuId to it.qty } } == listOf(5002L to 1) }
        awaitMain { ShoppingCartCounter.cartItemCount.value == 1 }
    }

    @Test
    fun secondScreenListsThePageSections() {
        val activity = loaded(openId(1003))
        val fragment = secondScreen(activity)
        assertEquals(1, activity.dragLayout.currentPageIndex)
        // The rows are the models in the adapter's registry, in display order.
        val rows = fragment.mAdapter.registry.items
        assertEquals(activity.getString(R.string.product_salepage_salepageid_title), rows.filterIsInstance<HeaderModel>().first().text)
        assertTrue(rows.filterIsInstance<SimpleTextModel>().any { it.text == "1003" })
        // the page's video, HTML and specs, and its staff-board work turns the tabs on
        assertEquals("https://www.youtube.com/watch?v=teapot0001", rows.filterIsInstance<ProductYoutubeModel>().single().youtubeUrl)
        assertEquals("<p>Hand-thrown clay, 300 ml.</p>", rows.filterIsInstance<ProductWebviewModel>().single().html)
        assertEquals(listOf("Material" to "Clay", "Volume" to "300 ml"),
            rows.filterIsInstance<ProductSpecModel>().single().properties.map { it.name to it.value })
        // With staff-board content, the tab row is the very first row and the tab layout is shown.
        assertEquals(0, rows.indexOfFirst { it is ProductTabModel })
        assertEquals(View.VISIBLE, fragment.tabLayout.visibility)
        // the related products' section: the hot list's pages of the same category as cards
        val section = rows.indexOfFirst { it is ProductSectionTitleModel }
        assertEquals(activity.getString(R.string.shop_related_products), (rows[section] as ProductSectionTitleModel).title)
        assertEquals(listOf("Tea Cup Set"), rows.filterIsInstance<ProductRelatedModel>().map { it.salePage.title })
    }

    @Test
    fun aReloadOfTheLoadedPageShowsItsNewRelatedProducts() {
        val activity = loaded(openId(1003))
        val fragment = secondScreen(activity)
        val base = StandInServer.data
        StandInServer.data = base.copy(salePages = base.salePages + SalePage(1095, "Tea Tray", 102, 700, 700, listOf(Sku(5095, "Oak", 700, 2))))
        // loadSalePage fetches the page again after the data gains Tea Tray, and the related cards
        // then list both pages.
        activity.loadSalePage()
        awaitMain { fragment.mAdapter.registry.items.filterIsInstance<ProductRelatedModel>().size == 2 }
        assertEquals(listOf("Tea Cup Set", "Tea Tray"), fragment.mAdapter.registry.items.filterIsInstance<ProductRelatedModel>().map { it.salePage.title })
        // the rows are built once more, not added to the old ones, and their spacing stays single
        assertEquals(1, fragment.mAdapter.registry.items.count { it is HeaderModel && it.text == activity.getString(R.string.product_salepage_salepageid_title) })
        // A single header and a single decoration show that the reload rebuilt the rows rather
        // than adding to them.
        assertEquals(1, fragment.recyclerView.itemDecorationCount)
    }

    /** A finger drag on the page's two screens, from one height to another, in steps. */
    private fun drag(layout: ViewDragLayout, fromY: Int, toY: Int) {
        val x = layout.width / 2f
        val start = android.os.SystemClock.uptimeMillis()
        // Every event is timed from the same down time and recycled after dispatch, since
        // MotionEvent.obtain takes them from a pool.
        fun send(action: Int, y: Int, t: Long) = MotionEvent.obtain(start, start + t, action, x, y.toFloat(), 0).also {
            layout.dispatchTouchEvent(it)
            it.recycle()
        }
        send(MotionEvent.ACTION_DOWN, fromY, 0)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * it / 10, it * 20L) }
        send(MotionEvent.ACTION_UP, toY, 400)
        // the screen settles frame by frame (each frame's draw asks the layout to scroll on)
        awaitMain {
            // Each pass advances the clock 16ms and calls computeScroll as a frame's draw would;
            // the wait ends when the drag helper is idle.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            layout.computeScroll()
            layout.dragHelper.viewDragState == androidx.customview.widget.ViewDragHelper.STATE_IDLE
        }
    }

    @Test
    fun aDragUpFromTheBottomShowsTheSecondScreenAndADragDownBringsTheFirstBack() {
        val activity = loaded(openId(1003))
        val layout = activity.dragLayout
        // A drag from 5px above the bottom to a quarter of the height opens the second screen,
        // with slideView at top 0. The drag back from 40px to three quarters returns it to the
        // layout's height.
        drag(layout, layout.height - 5, layout.height / 4)
        assertEquals(1, layout.currentPageIndex)
        assertEquals(0, layout.slideView!!.top)

        drag(layout, 40, layout.height * 3 / 4)
        assertEquals(0, layout.currentPageIndex)
        assertEquals(layout.height, layout.slideView!!.top)
    }

    @Test
    fun stickyTabsScrollToTheirSections() {
        val fragment = secondScreen(loaded(openId(1003)))
        val rows = fragment.mAdapter.registry.items
        val manager = fragment.recyclerView.layoutManager as LinearLayoutManager
        fun tapTab(index: Int, target: Int) {
            fragment.tabLayout.tabTexts[index].performClick()
            // A section counts as reached once its row's top is at or above stickyTabHeight, that
            // is, under the sticky tab bar.
            awaitMain { manager.findViewByPosition(target)?.let { it.top <= fragment.stickyTabHeight } == true }
            assertTrue(fragment.tabLayout.tabTexts[index].isSelected)
        }
        // Tab 2 goes to the related products title, tab 1 to the first header and tab 0 to the
        // video row; each tap must also select its tab.
        tapTab(2, rows.indexOfFirst { it is ProductSectionTitleModel })
        tapTab(1, rows.indexOfFirst { it is HeaderModel })
        tapTab(0, rows.indexOfFirst { it is ProductYoutubeModel })
    }

    @Test
    fun aPageWithoutStaffBoardWorksHasNoTabs() {
        val fragment = secondScreen(loaded(openId(1004)))
        // indexOfFirst gives -1, so page 1004 has no tab row, a hidden tab layout and no video or
        // HTML rows.
        assertEquals(-1, fragment.mAdapter.registry.items.indexOfFirst { it is ProductTabModel })
        assertEquals(View.GONE, fragment.tabLayout.visibility)
        assertTrue(fragment.mAdapter.registry.items.none { it is ProductYoutubeModel || it is ProductWebviewModel })
    }
}
