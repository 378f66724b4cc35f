/*
 * Checks that CyteRoDialogController reports no dialog once both loads have finished with no
 * coupons and no CyteRo details.
 */
package app.cytero.dialog

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CyteRoDialogControllerTest {

    @Test
    fun withoutCyteRoDetailsTheCouponCheckReportsNoDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        // null is where the details would go, and the callback records each result it gets.
        val controller = CyteRoDialogController(activity, null, CyteRoPreferences(activity)) { results += it }
        // the coupons are in and hold no first-download coupon; no CyteRo details, as with the toggle off
        controller.coupons = emptyList()
        controller.couponsLoaded = true
        controller.detailsLoaded = true

        controller.checkAndShowDialog()

        // Exactly one answer, false, is expected from the single check.
        assertEquals(listOf(false), results)
    }
}
