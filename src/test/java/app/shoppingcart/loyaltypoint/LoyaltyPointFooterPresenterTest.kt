package app.shoppingcart.loyaltypoint

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.announcement.navigator.KnowMoreNavigator
import app.shoppingcart.module.R
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterView
import modules.ModuleHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    @After
    fun tearDown() {
        ModuleHolder.componentFactory = null
    }

    @Test
    fun redeemDialogReportsTheConfirmedPointsToTheFooter() {
        val footer = LoyaltyPointFooterView(activity)
        val heard = mutableListOf<Triple<Boolean, BigDecimal, BigDecimal>>()
        footer.onDataChanged = { using, points, priceOff -> heard.add(Triple(using, points, priceOff)) }

        LoyaltyPointFooterPresenter(footer, activity).showRedeemDialog(
            LoyaltyPointFooterDataWrapper(
                DisplayType.RedeemPartialOrAllPoints, BigDecimal(1), BigDecimal(10), false,
                BigDecimal(100), BigDecimal(500), BigDecimal.ZERO, "", "", "", BigDecimal(2), BigDecimal(20)
            )
        )
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as LoyaltyPointRedeemDialog
        dialog.findViewById<EditText>(R.id.redeemPriceEditText).setText("80")
        dialog.findViewById<TextView>(R.id.confirmButton).performClick()

        assertEquals(listOf(Triple(true, BigDecimal(80), BigDecimal(8))), heard)
    }

    @Test
    fun knowMoreDialogOpensTheKnowMorePage() {
        val opened = mutableListOf<Context>()
        ModuleHolder.componentFactory = object : KnowMoreNavigator {
            override fun openKnowMore(context: Context) {
                opened.add(context)
            }
        }

        LoyaltyPointFooterPresenter(LoyaltyPointFooterView(activity), activity)
            .showKnowMoreDialog("1 point for each 10 spent")
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("Know more", negative.text.toString())
        negative.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf<Context>(activity), opened)
    }
}
