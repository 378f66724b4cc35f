/*
 * Checks WelcomePageActivity's offline view with Robolectric's ConnectivityManager reporting no
 * active network. Its settings button opens the wireless settings, and once the network is back,
 * retry goes on to MainActivity.
 */
package com.torlanix.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import app.R
import com.torlanix.WelcomePageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class WelcomeOfflineViewTest {

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * A getter, so each use asks the application for the service again.
     */
    private val connectivity
        get() = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Test
    fun withoutNetworkTheOfflineViewOffersSettingsAndRetry() {
        val shadow = shadowOf(connectivity)
        // The active network is saved before it is cleared so the same one can be put back later.
        val online = connectivity.activeNetworkInfo
        shadow.setActiveNetworkInfo(null)
        // Only create() is run; the buttons below are clicked without start or resume.
        val activity = Robolectric.buildActivity(WelcomePageActivity::class.java, Intent(Intent.ACTION_MAIN)).create().get()

        activity.findViewById<android.view.View>(R.id.welcome_offline_settings).performClick()
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // back on line, retry runs the start and opens the main screen
        shadow.setActiveNetworkInfo(online)
        activity.findViewById<android.view.View>(R.id.welcome_offline_retry).performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the condition keeps the first
        // non-null one in next for the assertion below.
        awaitMain { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals("com.torlanix.MainActivity", next!!.component?.className)
    }
}
