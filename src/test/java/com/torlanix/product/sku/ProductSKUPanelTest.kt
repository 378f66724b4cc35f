/*
 * Opens ProductSKUDialogFragment over a bare AppCompatActivity for two sale pages built to match
 * StandInServer's catalogue. It then checks quantity limits, option picking, add-to-cart results
 * and the back-in-stock flow. StandInServer is started and reset before each test and stopped
 * after it. Server state is only read inside synchronized(StandInServer). Conditions that depend
 * on server replies are checked through awaitMain rather than asserted at once. The login test
 * chains the panel, the two login screens and fresh panels, so it depends on activity and dialog
 * always pointing at the newest panel.
 */
package com.torlanix.product.sku

import android.content.Intent
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.announcement.base.config.AppConfig
import app.core.repository.MemberCartRepository
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageMajor
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.R
import com.torlanix.module.login.LoginMainActivity
import i.a.f.helper.ShoppingCartCounter
import i.a.productsku.ProductSKUView
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.BackInStockSubscription
import standin.StandInServer
import testsupport.awaitMain

/** The SKU panel as the product page opens it (ProductSKUDialogFragment with the member's cart), on the stand-in's cart. */
@RunWith(RobolectricTestRunner::class)
class ProductSKUPanelTest {

    @Before
    fun startServer() {
        StandInServer.start()
        StandInServer.reset()
    }

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * open reassigns both on every call, so after a reopen they refer to the newest panel; the
     * login test relies on activity being the one whose panel started the login screen.
     */
    private lateinit var activity: AppCompatActivity
    private lateinit var dialog: ProductSKUDialogFragment

    /** The stand-in's Clay Teapot: one SKU, 3 in stock. */
    private fun teapot() = SalePageWrapper(1003, "Clay Teapot", BigDecimal(1280)).apply {
        shopId = AppConfig.getShopId()
        // The stock figures of 3 cap the quantity, which is why five plus taps stop at 3.
        skuPropertySetList = listOf(SKUPropertySet(5004, "", BigDecimal(1280), BigDecimal(1500), 3, 3))
    }

    /** The stand-in's Green Tea: 75g in stock, 150g sold out. */
    private fun greenTea() = SalePageWrapper(1002, "Green Tea", BigDecimal(320)).apply {
        shopId = AppConfig.getShopId()
        majorList = listOf(SalePageMajor("Weight", listOf(SalePageMajor.Option("75g"), SalePageMajor.Option("150g"))))
        skuPropertySetList = listOf(
            SKUPropertySet(5002, "75g", BigDecimal(320), BigDecimal(400), 15, 15),
            SKUPropertySet(5003, "150g", BigDecimal(590), BigDecimal(700), 0, 0)
        )
    }

    private fun open(page: SalePageWrapper): ProductSKUView {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // MemberCartRepository makes the panel add to the member's cart on the server, which is
        // what cartLines reads back.
        dialog = ProductSKUDialogFragment.newInstance(page, MemberCartRepository(), null)
        dialog.show(activity.supportFragmentManager, "TagSKU")
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test if the panel's view does not exist once the looper is idle.
        return dialog.skuView!!
    }

    /**
     * Reduces the server's cart to (SKU id, quantity) pairs, taken under the server's lock, for
     * direct comparison with expected lists.
     */
    private fun cartLines() = synchronized(StandInServer) { StandInServer.state.cartLines.map { it.skuId to it.qty } }

    /** Logs member 3001 in on the login screen [login] opens: the phone, then its password. */
    private fun logIn(login: Intent) {
        val screen = Robolectric.buildActivity(LoginMainActivity::class.java, login).setup().get()
        // The phone is typed only after the first screen shows its login image.
        awaitMain { screen.findViewById<View>(R.id.id_login_img).visibility == View.VISIBLE }
        screen.findViewById<EditText>(R.id.login_phone_edit).setText("0912345678")
        screen.findViewById<View>(R.id.id_btn_login).performClick()
        awaitMain { shadowOf(screen).peekNextStartedActivity() != null }
        // Robolectric does not start activities by itself, so the intent the phone screen started
        // is built into a new activity here.
        val password = Robolectric.buildActivity(LoginMainActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        password.findViewById<EditText>(R.id.login_password_edit).setText("tea12345")
        password.findViewById<View>(R.id.login_password_button).performClick()
        awaitMain { password.isFinishing }
    }

    @Test
    fun theQuantityStaysWithinOneAndTheSkusMaximumAndIsAddedToTheCart() {
        val panel = open(teapot())
        val quantity = panel.getQuantity()
        // From 1, five plus taps stop at the maximum of 3, five minus taps stop at 1, and two more
        // plus taps bring it back to 3.
        repeat(5) { quantity.plus.performClick() }
        assertEquals(3, quantity.qty)
        repeat(5) { quantity.minus.performClick() }
        assertEquals(1, quantity.qty)
        repeat(2) { quantity.plus.performClick() }

        panel.addButton.performClick()
        // One add of quantity 3 should leave a single cart line for SKU 5004; the cart counter,
        // the toast and the closed panel then follow it.
        awaitMain { cartLines() == listOf(5004L to 3) }
        awaitMain { ShoppingCartCounter.cartItemCount.value == 3 }
        assertEquals("Added to the cart.", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isAdded)
    }

    @Test
    fun anAddTheServerRefusesShowsItsMessageAndClosesThePanel() {
        // Two are already in the cart, so of the 3 in stock only 1 remains. The panel's quantity
        // of 3 is then refused with the server's message, and the cart stays at 2.
        synchronized(StandInServer) { StandInServer.state.addToCart(1003, 5004, 2, "", 0) }
        val panel = open(teapot())
        panel.getQuantity().plus.performClick()
        panel.getQuantity().plus.performClick()

        panel.addButton.performClick()
        // The refusal is the newest AlertDialog that is not the panel's own dialog.
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog() !== dialog.dialog }
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Only 1 left of Clay Teapot Brown.", refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(listOf(5004L to 2), cartLines())
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the refusal closes the panel as well.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun anotherOptionTappedAfterAPickBecomesThePick() {
        val panel = open(greenTea())
        val small = panel.findViewWithTag<TextView>("75g")
        val large = panel.findViewWithTag<TextView>("150g")
        small.performClick()
        large.performClick()
        // Picking 150g after 75g moves the selection instead of adding to it, and the sold-out
        // pick switches the button text.
        assertEquals(listOf(false, true), listOf(small.isSelected, large.isSelected))
        assertEquals("Tell me when it is back in stock", panel.addButton.text.toString())
    }

    @Test
    fun aQuantityAboveTheNextPicksStockCanStillBeLowered() {
        val panel = open(greenTea())
        panel.findViewWithTag<TextView>("75g").performClick()
        val quantity = panel.getQuantity()
        repeat(2) { quantity.plus.performClick() }
        panel.findViewWithTag<TextView>("150g").performClick()
        quantity.minus.performClick()
        // The quantity of 3 taken from the 75g stock stays above the sold-out size's stock, and
        // minus still lowers it by one, to 2.
        assertEquals(2, quantity.qty)
    }

    @Test
    fun aSoldOutSkuOffersTheBackInStockAlertAfterLogin() {
        var panel = open(greenTea())
        panel.findViewWithTag<TextView>("150g").performClick()
        assertEquals("Tell me when it is back in stock", panel.addButton.text.toString())
        panel.addButton.performClick()
        val login = shadowOf(activity).nextStartedActivity
        // While logged out, the back-in-stock button opens the login screen instead of
        // subscribing.
        assertEquals(LoginMainActivity::class.java.name, login.component?.className)

        logIn(login)
        // A fresh panel after login sends the request, and the server records it for page 1002,
        // SKU 5003 and member 3001.
        panel = open(greenTea())
        panel.findViewWithTag<TextView>("150g").performClick()
        panel.addButton.performClick()
        awaitMain { synchronized(StandInServer) { StandInServer.state.backInStock.toList() } == listOf(BackInStockSubscription(1002, 5003, 3001)) }
        awaitMain { ShadowToast.getTextOfLatestToast() == "150g Subscribed" }

        // opened again, the panel knows the alert is on
        panel = open(greenTea())
        panel.findViewWithTag<TextView>("150g").performClick()
        // The button's label depends on a server reply, so it is awaited rather than read straight
        // after the click.
        awaitMain { panel.addButton.text.toString() == "Back-in-stock alert is on" }
    }
}
