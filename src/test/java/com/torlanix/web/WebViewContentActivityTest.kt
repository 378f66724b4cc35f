/*
 * Tests WebViewContentActivity hosting WebViewWithControlsFragment in R.id.content_frame, using
 * Robolectric's WebView shadow to see what was loaded and to control back history. The tests cover
 * loading the URL and title from arguments, back stepping through web history before it finishes
 * the activity, the progress bar and page URL following the WebViewClient callbacks, handing a
 * tel: link to an ACTION_VIEW intent, and a close menu item that takes the place of the up arrow.
 */
package com.torlanix.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.view.MenuItemCompat
import org.robolectric.RuntimeEnvironment
import com.torlanix.R
import com.torlanix.base.menu.closeview.CloseActionProvider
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class WebViewContentActivityTest {

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() = StandInServer.stop()

    private val pageUrl = "https://127.0.0.1:18443/V2/Article/Detail/7"

    /**
     * The controller is returned after setup, so callers call get to reach an activity that is
     * already created, started and resumed.
     */
    private fun open(args: Bundle): ActivityController<WebViewContentActivity> {
        val intent = WebViewContentActivity.intent(
            RuntimeEnvironment.getApplication(), WebViewWithControlsFragment::class.java, args
        )
        return Robolectric.buildActivity(WebViewContentActivity::class.java, intent).setup()
    }

    /**
     * The fragment is looked up by its container id and cast, so this throws if some other
     * fragment fills content_frame.
     */
    private fun WebViewContentActivity.page() =
        supportFragmentManager.findFragmentById(R.id.content_frame) as WebViewWithControlsFragment

    @Test
    fun pageLoadsTheUrlFromItsArgumentsUnderItsTitle() {
        val activity = open(Bundle().apply {
            putString(WebViewWithControlsFragment.EXTRA_URL, pageUrl)
            putString(WebViewWithControlsFragment.EXTRA_TITLE, "Delivery and payment")
        }).get()
        val webView = activity.page().webView!!
        assertEquals(pageUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals("Delivery and payment", activity.supportActionBar!!.title)
        // the back arrow stays beside the title
        assertTrue(activity.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP != 0)
    }

    @Test
    fun backGoesThroughTheWebHistoryThenClosesThePage() {
        val activity = open(Bundle().apply { putString(WebViewWithControlsFragment.EXTRA_URL, pageUrl) }).get()
        val webView = activity.page().webView!!

        // The shadow's canGoBack decides which way back goes; with history, one press should call
        // goBack once and leave the activity open.
        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)

        shadowOf(webView).setCanGoBack(false)
        activity.onBackPressed()
        // The count stays at 1, because with no history left back finishes the activity and does
        // not call goBack again.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun progressShowsWhileAPageLoadsAndOtherSchemesLeaveTheWebView() {
        val activity = open(Bundle().apply { putString(WebViewWithControlsFragment.EXTRA_URL, pageUrl) }).get()
        val page = activity.page()
        val webView = page.webView!!
        val client = shadowOf(webView).webViewClient

        // The client callbacks are invoked directly, so the test controls when a load starts and
        // ends.
        client.onPageStarted(webView, "$pageUrl?step=2", null)
        assertEquals(View.VISIBLE, page.progressBar.visibility)
        assertEquals("$pageUrl?step=2", page.pageUrl)
        client.onPageFinished(webView, "$pageUrl?step=2")
        assertEquals(View.GONE, page.progressBar.visibility)

        // false means the WebView handles the https URL itself, so no activity is started.
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(webView, "$pageUrl?step=3"))
        assertNull(shadowOf(activity).nextStartedActivity)
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:0212345678"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("tel:0212345678"), started.data)
    }

    @Test
    fun closeButtonReplacesTheBackArrowAndClosesThePage() {
        val activity = open(Bundle().apply { putString(WebViewWithControlsFragment.EXTRA_URL, pageUrl) }).get()
        val menu = shadowOf(activity).optionsMenu
        // The close item is in the menu from the start but hidden.
        assertFalse(menu.findItem(R.id.action_navi_close).isVisible)

        activity.updateToolbarMenu(true, true)
        // Idling the main looper lets the menu be rebuilt before it is read again.
        shadowOf(Looper.getMainLooper()).idle()
        val close = shadowOf(activity).optionsMenu.findItem(R.id.action_navi_close)
        assertTrue(close.isVisible)
        // Showing close clears DISPLAY_HOME_AS_UP, so the close button and the back arrow are not
        // shown together.
        assertEquals(0, activity.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP)
        (MenuItemCompat.getActionProvider(close) as CloseActionProvider).onClick()
        assertTrue(activity.isFinishing)
    }
}
