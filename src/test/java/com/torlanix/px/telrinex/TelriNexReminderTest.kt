/*
 * Robolectric tests of the order reminder on MainActivity's main screen. An active order shows its
 * delivery time, placing message and progress steps; the reminder collapses and expands, opens
 * customer service, and once closed stays hidden on a new launch. Each test logs in through
 * startLoggedIn before it runs and stops StandInServer after. settle() advances the main looper
 * clock by 500 ms, so work posted by the collapse, expand and close clicks has run before the
 * visibility checks.
 */
package com.torlanix.px.telrinex

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.shopinformation.ShopInformationTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testsupport.awaitMain
import testsupport.openMainScreen
import testsupport.startLoggedIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TelriNexReminderTest {

    @Before
    fun logIn() = startLoggedIn(3001L)

    @After
    fun stopServer() = StandInServer.stop()

    private fun launch(): MainActivity = openMainScreen()

    private fun MainActivity.view(id: Int): View = findViewById(id)

    /**
     * idleFor moves the looper clock, so delayed work posted within 500 ms also runs, not only
     * work that is already due.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun activeOrderShowsItsProgressCollapsesExpandsAndOpensCustomerService() {
        val activity = launch()
        awaitMain { activity.view(R.id.telrinex_expand_view).visibility == View.VISIBLE }
        assertEquals("Delivery today 14:00-15:00", (activity.view(R.id.telrinex_delivery_time) as TextView).text.toString())
        assertEquals("Order placed", (activity.view(R.id.telrinex_establish_message) as TextView).text.toString())
        val steps = activity.view(R.id.telrinex_progress_list) as LinearLayout
        // Each progress row's text comes from its child with id status. Two steps are expected,
        // after the "Order placed" message.
        assertEquals(listOf("Being packed", "On its way"), (0 until steps.childCount).map { steps.getChildAt(it).findViewById<TextView>(R.id.status).text.toString() })

        activity.view(R.id.telrinex_collapse_btn).performClick()
        settle()
        // Collapsing hides the expanded card and shows the compact view; clicking the compact view
        // below reverses both.
        assertEquals(View.GONE, activity.view(R.id.telrinex_expand_view).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.telrinex_collapse_view).visibility)

        activity.view(R.id.telrinex_collapse_view).performClick()
        settle()
        assertEquals(View.VISIBLE, activity.view(R.id.telrinex_expand_view).visibility)
        assertEquals(View.GONE, activity.view(R.id.telrinex_collapse_view).visibility)

        activity.view(R.id.telrinex_customer_service_btn).performClick()
        val started = shadowOf(activity).nextStartedActivity
        // The button opens ContentFragmentHolderActivity, which takes the fragment by class name.
        // Its args pick the customer service tab.
        assertEquals(ShopInformationTabFragment::class.java.name, started.getStringExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT))
        assertEquals("shop_information_type_customer_service",
            started.getBundleExtra(ContentFragmentHolderActivity.EXTRA_ARGS)!!.getString("shop_information_default_tab"))
    }

    @Test
    fun dismissedReminderStaysHiddenForThatStatus() {
        val activity = launch()
        awaitMain { activity.view(R.id.telrinex_expand_view).visibility == View.VISIBLE }
        activity.view(R.id.telrinex_close_btn).performClick()
        settle()
        assertEquals(View.GONE, activity.view(R.id.telrinex_expand_view).visibility)
        assertEquals(View.GONE, activity.view(R.id.telrinex_collapse_view).visibility)

        // A second MainActivity is a new instance, so the dismissal must be kept outside the first
        // activity to hold here.
        val again = launch()
        // The first GetActiveOrders request came from the first launch. Waiting for a second one
        // means this launch has fetched the order again before the check.
        awaitMain { StandInServer.requests().count { it.path.contains("GetActiveOrders") } >= 2 }
        settle()
        // The check is "not VISIBLE" rather than GONE, so INVISIBLE also passes.
        assertFalse(again.view(R.id.telrinex_expand_view).visibility == View.VISIBLE)
        assertFalse(again.view(R.id.telrinex_collapse_view).visibility == View.VISIBLE)
    }
}
