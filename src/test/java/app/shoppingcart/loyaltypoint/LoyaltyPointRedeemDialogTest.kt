/*
 * Drives LoyaltyPointRedeemDialog directly with one fixed data wrapper and a callback that records
 * its reports. Each change to the points field updates the hint, the alarm and the confirm button.
 * Confirm reports (true, points, priceOff) and then dismisses the dialog.
 */
package app.shoppingcart.loyaltypoint

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.shoppingcart.module.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class LoyaltyPointRedeemDialogTest {

    /**
     * Price off is points divided by 10 here: 30 editable points give the 3 off seen first. 500
     * total minus 120 used gives the 380 shown as the user's points.
     */
    private fun data() = LoyaltyPointFooterDataWrapper(
        displayType = DisplayType.RedeemPartialOrAllPoints,
        convertRatioPoint = BigDecimal(1),
        convertRatioDollar = BigDecimal(10),
        isUsing = false,
        maxDiscountPrice = BigDecimal(100),
        totalPoints = BigDecimal(500),
        usedPoints = BigDecimal(120),
        promptDescription = "10 points take 1 off",
        ruleDescription = "",
        customDescription = "",
        editableDiscountPrice = BigDecimal(3),
        editablePointsToBeUsed = BigDecimal(30)
    )

    @Test
    fun capsThePointsAtTheMaximumAndReportsPointsThenPriceOff() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val reported = mutableListOf<Triple<Boolean, BigDecimal, BigDecimal>>()
        val dialog = LoyaltyPointRedeemDialog(activity, data()) { using, points, priceOff ->
            reported.add(Triple(using, points, priceOff))
        }
        dialog.show()
        // Runs the main looper so the dialog's layout and first texts are in place before they are
        // read.
        ShadowLooper.idleMainLooper()

        val field = dialog.findViewById<EditText>(R.id.redeemPriceEditText)
        val hint = dialog.findViewById<TextView>(R.id.redeemHintText)
        val alarm = dialog.findViewById<TextView>(R.id.redeemAlarmText)
        val confirm = dialog.findViewById<TextView>(R.id.confirmButton)

        // seeded with the points to be used, not the price
        assertEquals("30", field.text.toString())
        assertEquals("Your points: 380", dialog.findViewById<TextView>(R.id.myPointText).text.toString())
        assertEquals("3 off", hint.text.toString())
        assertTrue(confirm.isEnabled)

        // over the maximum: the alarm shows and confirm is off
        field.setText("150")
        assertEquals(View.GONE, hint.visibility)
        assertEquals(View.VISIBLE, alarm.visibility)
        // The limit in the alarm is maxDiscountPrice, 100, from the wrapper.
        assertEquals("You can redeem at most 100 points", alarm.text.toString())
        assertFalse(confirm.isEnabled)

        // leading zeros are dropped; 45 points at 1:10 take 4 off (half to even)
        field.setText("045")
        assertEquals("45", field.text.toString())
        assertEquals("4 off", hint.text.toString())
        assertTrue(confirm.isEnabled)

        confirm.performClick()
        // The report carries the cleaned 45 points and the rounded 4 off, and confirm also
        // dismisses the dialog.
        assertEquals(listOf(Triple(true, BigDecimal(45), BigDecimal(4))), reported)
        assertFalse(dialog.isShowing)
    }
}
