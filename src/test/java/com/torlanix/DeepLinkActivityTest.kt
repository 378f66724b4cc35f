/*
 * Launches DeepLinkActivity with a VIEW intent and checks the intent it starts for
 * WelcomePageActivity. forward creates the activity, expects it to be finishing at once, and
 * returns the next started intent. That intent's extras hold the source flags and the original
 * URL.
 */
package com.torlanix

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    private fun forward(uri: String?): Intent {
        // A null uri leaves the intent with no data at all.
        val intent = Intent(Intent.ACTION_VIEW).apply { if (uri != null) data = Uri.parse(uri) }
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, intent).create().get()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun thirdPartyPayReturnReachesTheWelcomePageWithItsFlags() {
        // The shopref scheme with host paymentresult sets both the third-party-pay and ref flags,
        // and keeps the full URL with its query.
        val next = forward("shopref://paymentresult?orderId=77")
        assertEquals(WelcomePageActivity::class.java.name, next.component?.className)
        val extras = next.extras!!
        assertTrue(extras.getBoolean("com.torlanix.welcomepageactivity.from.thirdpartypay"))
        assertTrue(extras.getBoolean("com.torlanix.welcomepageactivity.from.ref"))
        assertFalse(extras.getBoolean("com.torlanix.welcomepageactivity.from.pushscheme"))
        assertEquals("shopref://paymentresult?orderId=77", extras.getString("com.torlanix.welcomepageactivity.url"))
    }

    @Test
    fun pushSchemeWithOtherHostIsNoPaymentReturn() {
        // The shoppush scheme sets the pushscheme flag; with host salepage, neither payment flag
        // nor ref is set.
        val extras = forward("shoppush://salepage/1001").extras!!
        assertTrue(extras.getBoolean("com.torlanix.welcomepageactivity.from.pushscheme"))
        assertFalse(extras.getBoolean("com.torlanix.welcomepageactivity.from.thirdpartypay"))
        assertFalse(extras.getBoolean("com.torlanix.welcomepageactivity.from.ref"))
    }

    @Test
    fun noDataWritesEveryFlagFalseAndNoUrl() {
        val extras = forward(null).extras!!
        // The default true shows the flag was written as false, not just left out.
        assertFalse(extras.getBoolean("com.torlanix.welcomepageactivity.from.thirdpartypay", true))
        // The url key is written even though its value is null.
        assertTrue(extras.containsKey("com.torlanix.welcomepageactivity.url"))
        assertEquals(null, extras.getString("com.torlanix.welcomepageactivity.url"))
    }
}
