package com.torlanix.activity

import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
        assertEquals(StandInServer.data.shop.shopId.toString(), request.query("shopId"))
    }

    @Test
    fun closedActivityShowsTheClosedDialogAndOkLeaves() {
        val activity = open(302)
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog

        assertEquals(activity.getString(R.string.activity_activity_is_closed),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(null, shadowOf(activity.findViewById<WebView>(R.id.webview_wv)).lastLoadedUrl)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
