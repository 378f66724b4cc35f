/*
 * Opens the redeem dialog through LoyaltyPointFooterPresenter and checks what confirming it
 * reports to the footer's onDataChanged callback. The wrapper's ratio and maximum go into the
 * dialog, and the typed points go through the confirm click. The presenter then hands one (using,
 * points, priceOff) report to the footer.
 */
package app.shoppingcart.loyaltypoint

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.shoppingcart.module.R
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class LoyaltyPointFooterPresenterTest {

    private val activity: AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }

    @Test
    fun redeemDialogReportsTheConfirmedPointsToTheFooter() {
        val footer = LoyaltyPointFooterView(activity)
        val heard = mutableListOf<Triple<Boolean, BigDecimal, BigDecimal>>()
        // Records every report, so the final list also shows that confirm produced exactly one
        // call.
        footer.onDataChanged = { using, points, priceOff -> heard.add(Triple(using, points, priceOff)) }

        LoyaltyPointFooterPresenter(footer, activity).showRedeemDialog(
            LoyaltyPointFooterDataWrapper(
                DisplayType.RedeemPartialOrAllPoints, BigDecimal(1), BigDecimal(10), false,
                BigDecimal(100), BigDecimal(500), BigDecimal.ZERO, "", "", "", BigDecimal(2), BigDecimal(20)
            )
        )
        // Runs posted main-looper work so the dialog is showing before it is looked up.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as LoyaltyPointRedeemDialog
        // 80 points at the wrapper's 1:10 ratio give 8 off, under the 100 maximum, so confirm
        // stays enabled.
        dialog.findViewById<EditText>(R.id.redeemPriceEditText).setText("80")
        dialog.findViewById<TextView>(R.id.confirmButton).performClick()

        assertEquals(listOf(Triple(true, BigDecimal(80), BigDecimal(8))), heard)
    }
}
