/*
 * Opens the cart screen that ModuleRegistry's app module names, running against the StandInServer.
 * The tests check lines, promotions, amounts, quantity edits, loyalty point dialogs, shipping
 * areas and retail store pick-up. Each test puts its lines into the server's cart through
 * addToCart before opening the screen. openCart then waits until the amounts text is non-empty,
 * which marks the first shown load. Some tests change CartSettings.current or AppConfig's retail
 * store flag, and stop() puts both back. The amount checks compare whole rendered strings, so any
 * change to labels, separators or line order fails them.
 */
package com.torlanix.module.shoppingcart.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.shoppingcart.module.R
import app.shoppingcart.loyaltypoint.LoyaltyPointRedeemDialog
import i.a.f.helper.ShoppingCartCounter
import modules.ModuleRegistry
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
import app.announcement.base.config.AppConfig
import app.common.RetailChannelPrefsFactory
import app.retailstore.PxRetailStoreStorage
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import org.robolectric.shadows.ShadowDialog
import standin.CartSettings
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class ShoppingCartActivityTest {

    @Before
    fun start() {
        StandInServer.reset()
        StandInServer.start()
    }

    @After
    fun stop() {
        // These globals outlive the test instance, so they are reset after every test; otherwise a
        // changed area order or a disabled promotion engine would reach the next test.
        AppConfig.AppSession.isRetailStoreEnabled = false
        CartSettings.current = CartSettings.load()
        StandInServer.stop()
    }

    /**
     * Locks on the StandInServer object, the same monitor that cartCount and the cart line checks
     * take, so the test reads and changes the server's state under one lock. Every call here
     * passes "" and 0 for the last two arguments.
     */
    private fun addToCart(salePageId: Long, skuId: Long, qty: Int) = synchronized(StandInServer) {
        StandInServer.state.addToCart(salePageId, skuId, qty, "", 0)
    }

    /** The cart module's screen, as the module hands it out, once its cart is shown. */
    private fun openCart(): Activity {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(ModuleRegistry.appModule.getActivityClassName()) as Class<AppCompatActivity>
        val activity = Robolectric.buildActivity(screen).setup().get()
        // A non-empty amounts text is taken as the sign that the first cart load has been shown.
        awaitMain { amounts(activity).text.isNotEmpty() }
        return activity
    }

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Takes the first ShoppingCartFragment among the activity's top-level fragments; first throws
     * if none is attached.
     */
    private fun presenter(activity: Activity) =
        ((activity as AppCompatActivity).supportFragmentManager.fragments.first { it is ShoppingCartFragment } as ShoppingCartFragment).presenter

    /**
     * Searches depth-first, with children in index order, and counts the root itself. It returns
     * the first view of the given type, or null when there is none.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun amounts(activity: Activity) = activity.findViewById<TextView>(R.id.shoppingcart_amounts)
    private fun promotions(activity: Activity) = activity.findViewById<TextView>(R.id.shoppingcart_promotions)

    @Test
    fun cartListsTheLinesWithTheirPromotionsAndCheckoutAmounts() {
        addToCart(1001, 5001, 2)
        val activity = openCart()
        // Waits for the discount text itself, because an amounts text from before the promotions
        // arrive would already pass openCart's wait.
        awaitMain { amounts(activity).text.contains("Promotion discount −NT$80") }

        val lines = activity.findViewById<LinearLayout>(R.id.shoppingcart_lines)
        // The line total is 2 × NT$480 = NT$960, which is also the subtotal below.
        assertEquals("Oolong Tea 150g 150g × 2, NT$480", ((lines.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString())
        assertEquals("Tea: NT$50 off from NT$900\nTaipei delivery: NT$30 off from NT$500", promotions(activity).text.toString())
        // The two promotions give 50 + 30 = 80, so the total is 960 − 80 − 0 + 60 = 940.
        assertEquals(
            "Subtotal NT$960\nPromotion discount −NT$80\nPoints discount −NT$0\nShipping NT$60\nTotal NT$940",
            amounts(activity).text.toString()
        )
        // The promotions' header shows and hides them.
        activity.findViewById<View>(R.id.shoppingcart_promotion_header).performClick()
        assertEquals(View.VISIBLE, promotions(activity).visibility)
        assertEquals("^", activity.findViewById<TextView>(R.id.shoppingcart_promotion_expand).text.toString())
    }

    @Test
    fun aLineChangesItsQuantityWithinItsStockAndIsRemovedFromTheMembersCart() {
        // Magong first: the cart's own area, too light for two teapots (2400g)
        CartSettings.current = CartSettings.load().let { s -> s.copy(shippingAreas = s.shippingAreas.sortedBy { it.name != "Magong" }) }
        addToCart(1003, 5004, 2)
        val activity = openCart()
        val overweight = activity.findViewById<View>(R.id.shoppingcart_overweight)
        assertEquals(View.VISIBLE, overweight.visibility)
        fun line() = activity.findViewById<LinearLayout>(R.id.shoppingcart_lines).getChildAt(0) as ViewGroup
        val fragment = (activity as AppCompatActivity).supportFragmentManager.fragments.first { it is ShoppingCartFragment }
        // each edit waits until the cart is loaded again (its loading dialog gone)
        fun tap(label: String) {
            (1 until line().childCount).map { line().getChildAt(it) as TextView }.first { it.text == label }.performClick()
            // Without this wait, the next tap could hit a line that still shows the old quantity.
            awaitMain { fragment.childFragmentManager.findFragmentByTag("loading")?.isAdded != true }
        }
        fun cartCount() = synchronized(StandInServer) { StandInServer.state.cartCount() }

        // Two "+" taps take the line from 2 to 3, the stock. The subtotal becomes 3 × NT$1,280 =
        // NT$3,840, while the line text keeps showing the unit price.
        repeat(2) { tap("+") } // 3 in stock
        assertEquals("Clay Teapot Brown × 3, NT$1,280", (line().getChildAt(0) as TextView).text.toString())
        assertTrue(amounts(activity).text.startsWith("Subtotal NT$3,840"))
        assertEquals(3, cartCount())
        // Three "−" taps from 3 end at 1, not 0, so minus stops at one unit; removing the line
        // takes the separate Remove button.
        repeat(3) { tap("−") }
        assertEquals("Clay Teapot Brown × 1, NT$1,280", (line().getChildAt(0) as TextView).text.toString())
        // the back end's cart: one teapot, light enough for Magong, and the badge counts it
        assertEquals(1, cartCount())
        // One teapot fits Magong's limit, so the overweight notice hides (two weigh 2400g against
        // Magong's 2000g, as the last test shows).
        assertEquals(View.GONE, overweight.visibility)
        awaitMain { ShoppingCartCounter.cartItemCount.value == 1 }

        tap("Remove")
        assertEquals(0, cartCount())
        assertEquals(0, activity.findViewById<LinearLayout>(R.id.shoppingcart_lines).childCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.shoppingcart_empty).visibility)
        // With no lines left, the cart shows its empty view and keeps the overweight notice
        // hidden.
        assertEquals(View.GONE, overweight.visibility)
    }

    @Test
    fun knowMoreOpensTheShopsLoyaltyPointRules() {
        addToCart(1001, 5001, 2)
        val activity = openCart()
        val footer = activity.findViewById<ViewGroup>(R.id.shoppingcart_loyalty_point).getChildAt(0) as ViewGroup
        // Both the footer and its container must be visible before "Know more" can be tapped.
        awaitMain { footer.visibility == View.VISIBLE && (footer.parent as View).visibility == View.VISIBLE }
        (0 until footer.childCount).map { footer.getChildAt(it) as TextView }.first { it.text == "Know more" }.performClick()
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("10 points take NT$1 off, up to a fifth of the cart.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // On the rules dialog, the negative button opens the rules page; it does not only close
        // the dialog.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()

        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, page.component?.className)
        // The expected URL is built from AppConfig's host and shop id, so it follows whatever
        // values the test configuration sets.
        assertEquals("https://${AppConfig.getWebServerHostName()}/V2/LoyaltyPoint/Rules?shopId=${AppConfig.getShopId()}",
            page.getBundleExtra(WebViewContentActivity.EXTRA_ARGS)!!.getString(WebViewWithControlsFragment.EXTRA_URL))
    }

    @Test
    fun aFailedPromotionFetchLeavesTheEmptyPlaceholder() {
        // With the promotion engine off, the loaded response has empty promotion lists, no
        // promotion text and a NT$0 discount, so the total is 960 + 60 = 1,020.
        CartSettings.current = CartSettings.load().copy(promotionEngineEnabled = false)
        addToCart(1001, 5001, 2)
        val activity = openCart()
        // Waits on the loader's response field rather than on the views, because the views may not
        // change when the lists are empty.
        awaitMain { presenter(activity).promotionLoader.promotionResponse != null }

        val response = presenter(activity).promotionLoader.promotionResponse!!
        assertTrue(response.data.promotionList.isEmpty() && response.data.matchedPromotionList.isEmpty())
        assertEquals("", promotions(activity).text.toString())
        assertTrue(amounts(activity).text.endsWith("Promotion discount −NT$0\nPoints discount −NT$0\nShipping NT$60\nTotal NT$1,020"))
    }

    @Test
    fun redeemedPointsComeOffTheCheckout() {
        addToCart(1001, 5001, 2)
        val activity = openCart()
        awaitMain { amounts(activity).text.contains("Total NT$940") }

        val footer = activity.findViewById<ViewGroup>(R.id.shoppingcart_loyalty_point)
        // Looks only at the footer's first child's first three children for "Redeem"; a row with
        // fewer children would throw.
        val redeem = (0 until 3).map { ((footer.getChildAt(0) as ViewGroup).getChildAt(it) as TextView) }.first { it.text == "Redeem" }
        redeem.performClick()
        awaitMain { ShadowDialog.getLatestDialog() is LoyaltyPointRedeemDialog }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.redeemPriceEditText).setText("80")
        dialog.findViewById<TextView>(R.id.confirmButton).performClick()
        awaitMain { true }

        // By the rules text above, 10 points take NT$1 off, so 80 points give NT$8 and the total
        // is 960 − 80 − 8 + 60 = 932.
        assertEquals(
            "Subtotal NT$960\nPromotion discount −NT$80\nPoints discount −NT$8\nShipping NT$60\nTotal NT$932",
            amounts(activity).text.toString()
        )
        assertTrue(find(footer, TextView::class.java)!!.text.startsWith("Using 80 points: NT$8 off"))
    }

    @Test
    fun aShippingAreaTooLightForTheCartShowsTheOverweightMessage() {
        addToCart(1003, 5004, 2)
        val activity = openCart()
        // The default area accepts the 2400g cart, so the notice starts hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shoppingcart_overweight).visibility)

        activity.findViewById<View>(R.id.shoppingcart_shipping_area).performClick()
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        val list = find(ShadowDialog.getLatestDialog().window!!.decorView, RecyclerView::class.java)!!
        fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == text }
        awaitMain { list.childCount > 0 }
        // Choosing the region replaces the list with its areas; the wait confirms that only Magong
        // is left.
        row("Penghu").performClick()
        awaitMain { list.childCount == 1 && (list.getChildAt(0) as TextView).text == "Magong" }
        row("Magong").performClick()
        awaitMain { activity.findViewById<View>(R.id.shoppingcart_overweight).visibility == View.VISIBLE }

        assertEquals(
            "The cart weighs 2400g; Magong takes up to 2000g. Choose another delivery.",
            activity.findViewById<TextView>(R.id.shoppingcart_overweight_message).text.toString()
        )
        assertEquals("Ship to: Penghu Magong", activity.findViewById<TextView>(R.id.shoppingcart_shipping_area).text.toString())
        // Magong's shipping is NT$150, against NT$60 in the default area used by the other tests.
        assertTrue(amounts(activity).text.contains("Shipping NT$150"))
    }

    @Test
    fun aRetailStorePickedFromTheCartIsTheCartsStore() {
        AppConfig.AppSession.isRetailStoreEnabled = true
        // Writes the store list straight into the channel prefs as a JSON array of two channels,
        // each with an id and a name. commit writes it before the cart opens.
        RetailChannelPrefsFactory.create(context).prefs.edit().putString(
            "com.torlanix.shareprefs.px.retail.store.channel", """[{"channelId":1,"name":"Taipei Main Store"},{"channelId":2,"name":"Taichung Store"}]"""
        ).commit()
        addToCart(1001, 5001, 1)
        val cart = openCart()
        val row = cart.findViewById<TextView>(R.id.shoppingcart_retail_store)
        assertEquals("Choose a store to pick up at", row.text.toString())
        // Clearing here means the later request check sees only requests made after the store row
        // is tapped.
        StandInServer.clearRequests()

        row.performClick()
        val picker = shadowOf(cart).nextStartedActivity
        assertEquals(SelectRetailStoreFragment::class.java.name, picker.getStringExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT))
        // Opening the picker also turns off the store hint flag in PxRetailStoreStorage.
        assertEquals(false, PxRetailStoreStorage.getInstance(context).showRetailStoreHint)
        // Tapping the row also makes the cart fetch itself again from the server.
        awaitMain { StandInServer.requests().any { it.path.startsWith("/webapi/ShoppingCartV4/GetShoppingCart/") } }

        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, picker).setup().get()
        // The stores are TextViews inside the first child of the first ScrollView on the page.
        val stores = find(page.window.decorView, android.widget.ScrollView::class.java)!!.getChildAt(0) as LinearLayout
        (0 until stores.childCount).map { stores.getChildAt(it) as TextView }.first { it.text == "Taichung Store" }.performClick()
        assertTrue(page.isFinishing)

        // A fresh cart screen shows the chosen store, so the choice outlives the picker activity.
        val again = openCart()
        assertEquals("Pick up at: Taichung Store", again.findViewById<TextView>(R.id.shoppingcart_retail_store).text.toString())
    }
}
