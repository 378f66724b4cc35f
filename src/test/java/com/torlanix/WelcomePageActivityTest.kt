/*
 * Drives WelcomePageActivity under Robolectric against StandInServer and checks where it sends the
 * user. Each test builds the activity from a chosen launch intent. It then waits on the main
 * thread for the next started activity and inspects that intent's extras and data. StandInServer
 * is started before every test and stopped after it. The retail-store session flag is also reset
 * after each test, so one test's setting does not carry into the next.
 */
package com.torlanix

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.announcement.base.config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class WelcomePageActivityTest {

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() {
        // AppConfig.AppSession holds static state, and the retail test sets this flag to true, so
        // it is cleared here before any later test runs.
        AppConfig.AppSession.isRetailStoreEnabled = false
        StandInServer.stop()
    }

    /**
     * Only create() is run, then the helper waits until the activity has started another one. The
     * welcome page must also be finishing, so it hands off rather than staying on the stack. The
     * final non-null assertion holds because the wait ends only once next has been set.
     */
    private fun launch(intent: Intent): Intent {
        val activity = Robolectric.buildActivity(WelcomePageActivity::class.java, intent).create().get()
        var next: Intent? = null
        awaitMain { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertTrue(activity.isFinishing)
        return next!!
    }

    @Test
    fun dynamicLinkOpensTheMainScreenWithTheLaunchExtras() {
        val link = "https://shop.page.link/?link=https%3A%2F%2F127.0.0.1%2FSalePage%2FIndex%2F1001"
        val next = launch(Intent().putExtra("com.torlanix.welcomepageactivity.url", link)
            .putExtra("com.torlanix.welcomepageactivity.from.ref", true))
        assertEquals("com.torlanix.MainActivity", next.component?.className)
        assertTrue(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.welcomepage", false))
        assertTrue(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.fdl", false))
        assertTrue(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.ref", false))
        assertEquals("https://127.0.0.1/SalePage/Index/1001", next.dataString)
        // the data task asked the back end for the app's profile
        assertTrue(StandInServer.requests().any { it.path == "/app/GetAppProfile/2" })
    }

    @Test
    fun plainLaunchOpensTheMainScreenWithoutDynamicLink() {
        val next = launch(Intent(Intent.ACTION_MAIN))
        // With a default of true, this passes only when the extra is present and explicitly false,
        // not merely absent.
        assertFalse(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.fdl", true))
        assertNull(next.data)
    }

    @Test
    fun retailStoreShopKeepsTheFetchedChannels() {
        AppConfig.AppSession.isRetailStoreEnabled = true
        launch(Intent(Intent.ACTION_MAIN))
        val stored = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.torlanix.shareprefs.px", Context.MODE_PRIVATE)
            .getString("com.torlanix.shareprefs.px.retail.store.channel", null)!!
        assertTrue(stored.contains("Taipei Main Store"))
    }

    @Test
    fun failedTaskShowsItsDisplayCode() {
        // Stopping the server before launch makes the data task's request fail. The page then
        // shows an error dialog carrying the display code and starts no other activity.
        StandInServer.stop()
        val activity = Robolectric.buildActivity(WelcomePageActivity::class.java, Intent(Intent.ACTION_MAIN)).create().get()
        awaitMain { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("C00499-WP", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
