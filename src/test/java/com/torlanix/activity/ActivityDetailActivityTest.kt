/*
 * Opens ActivityDetailActivity for a given activity id through its full Robolectric lifecycle and
 * checks three outcomes driven by StandInServer's shop data. Id 301 loads its page into the
 * WebView and sets the bar title. Id 302 is treated as closed and shows a dialog instead of
 * loading. The options menu reloads the WebView and shares a tracked link through a chooser. Each
 * test waits on the main thread for the asynchronous detail request before asserting anything.
 */
package com.torlanix.activity

import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.internal.view.SupportMenuItem
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.R
import org.junit.After
import org.junit.Assert.assertEquals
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
class ActivityDetailActivityTest {

    @Before
    fun startServer() {
        StandInServer.start()
    }

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * The id travels as the activityId extra. setup() runs the lifecycle through resume, so the
     * activity has sent its detail request before the test starts waiting.
     */
    private fun open(activityId: Int): ActivityDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity::class.java)
            .putExtra("activityId", activityId)
        return Robolectric.buildActivity(ActivityDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun openActivityLoadsItsPageAndTitle() {
        val activity = open(301)
        val webView = activity.findViewById<WebView>(R.id.webview_wv)
        awaitMain { shadowOf(webView).lastLoadedUrl != null }

        assertEquals("https://127.0.0.1:18443/activity/301", shadowOf(webView).lastLoadedUrl)
        assertEquals("Spring tea festival", activity.supportActionBar!!.title.toString())
        val request = StandInServer.requests().last { it.path.contains("GetActivityDetail") }
        assertEquals("/webapi/Activity/GetActivityDetail/301", request.path)
        // The request's shopId query must equal the shop id in StandInServer's current data, which
        // ties the call to the configured shop as well as to the activity id in the path.
        assertEquals(StandInServer.data.shop.shopId.toString(), request.query("shopId"))
    }

    @Test
    fun closedActivityShowsTheClosedDialogAndOkLeaves() {
        val activity = open(302)
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog

        assertEquals(activity.getString(R.string.activity_activity_is_closed),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // A closed activity never loads the WebView, so its last loaded URL stays null.
        assertEquals(null, shadowOf(activity.findViewById<WebView>(R.id.webview_wv)).lastLoadedUrl)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the positive button's handler, which must leave the activity
        // finishing.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun menuSharesTheActivityAndReloadsThePage() {
        val activity = open(301)
        val webView = activity.findViewById<WebView>(R.id.webview_wv)
        awaitMain { shadowOf(webView).lastLoadedUrl != null }
        // A bare MenuBuilder lets the test have the activity fill its options menu without a
        // toolbar, then read each item's action provider.
        val menu = MenuBuilder(activity)
        activity.onCreateOptionsMenu(menu)

        // reload and share shown, close hidden
        assertTrue(menu.findItem(R.id.action_navi_reload).isVisible)
        assertTrue(menu.findItem(R.id.action_navi_share).isVisible)
        assertTrue(!menu.findItem(R.id.action_navi_close).isVisible)

        val reload = (menu.findItem(R.id.action_navi_reload) as SupportMenuItem).supportActionProvider as ReloadActionProvider
        // The count is taken before the click, so the check needs exactly one more reload
        // regardless of what the WebView had already counted.
        val reloadsBefore = shadowOf(webView).reloadInvocations
        reload.onClick()
        assertEquals(reloadsBefore + 1, shadowOf(webView).reloadInvocations)

        val share = (menu.findItem(R.id.action_navi_share) as SupportMenuItem).supportActionProvider as ShareActionProvider
        share.onClick()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the title, a newline, then the page URL with utm parameters added.
        // The campaign value Activity[-301] appears percent-encoded as Activity%5B-301%5D.
        assertEquals("Spring tea festival\nhttps://127.0.0.1:18443/activity/301?utm_source=app_sharing&utm_medium=cpc&utm_campaign=Activity%5B-301%5D",
            send.getStringExtra(Intent.EXTRA_TEXT))
        // the spinner shown while the link was built is gone
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The check follows the idle because the loading dialog fragment's removal only takes
        // effect once pending main-thread work has run.
        assertTrue(activity.supportFragmentManager.fragments.none { it is LoadingDialogFragment })
    }
}
