package com.torlanix.module.shoppingcart.ui.globalpayready

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.announcement.analytics.Analytics
import app.shoppingcart.module.R
import com.torlanix.MainActivity
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import modules.ModuleRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class GlobalPayReadyFragmentTest {

    private val host = "https://127.0.0.1:18443"

    @Before
    fun start() {
        StandInServer.reset()
        StandInServer.start()
        // Changes the server's cart under the StandInServer lock, the same one the cart tests use.
        synchronized(StandInServer) { StandInServer.state.addToCart(1001, 5001, 2, "", 0) }
    }

    @After
    fun stop() = StandInServer.stop()

    /** The pay page as the cart's checkout button opens it. */
    private fun openPayPage(): AppCompatActivity {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(ModuleRegistry.appModule.getActivityClassName()) as Class<AppCompatActivity>
        val cart = Robolectric.buildActivity(screen).setup().get()
        // The checkout button becomes visible only once the cart has loaded; tapping it earlier
        // would start no activity.
        awaitMain { cart.findViewById<View>(R.id.shoppingcart_checkout).visibility == View.VISIBLE }
        cart.findViewById<View>(R.id.shoppingcart_checkout).performClick()
        val intent = shadowOf(cart).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WebViewContentActivity::class.java, intent).setup().get()
    }

    private fun fragment(activity: AppCompatActivity) =
        activity.supportFragmentManager.fragments.first { it is GlobalPayReadyFragment } as GlobalPayReadyFragment

    @Test
    fun payPageSetsItsCookiesAndHandlesPayFinishAndThePayChannelReturn() {
        val activity = openPayPage()
        val page = fragment(activity)
        val webView = page.getWebView()!!
        val client = shadowOf(webView).webViewClient
        // The first load goes to the host's GlobalPay path with k=2.
        assertEquals("$host/GlobalPay?k=2", shadowOf(webView).lastLoadedUrl)
        // The cookie must already be set for the host when the page loads, so CookieManager
        // returns it for that host here.
        assertTrue(CookieManager.getInstance().getCookie(host).contains("trace-fr=direct"))
        // assertSame shows that the fragment itself is the object scripts on the page reach under
        // the name "android".
        assertSame(page, shadowOf(webView).getJavascriptInterface("android"))

        // Calls onPageStarted by hand to play the pay page starting; it shows the step tabs and
        // records the Pay event.
        client.onPageStarted(webView, "$host/GlobalPay?k=2", null)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_shoppingcart_step_tab).visibility)
        assertTrue(Analytics.getInstance().events.contains("event:Pay:null:null"))

        // Clearing first means the wait below sees only requests triggered by the finish page.
        StandInServer.clearRequests()
        client.onPageStarted(webView, "$host/Pay/Finish?TelriNexCode=TN7", null)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_shoppingcart_step_tab).visibility)
        // The order event joins the TelriNexCode from the URL with the cart's sale page and
        // quantity, giving 1001x2.
        assertTrue(Analytics.getInstance().events.contains("order:TN7:1001x2"))
        // The finish page makes the app fetch both the cart and its item count again for shop 2.
        awaitMain { StandInServer.requests().map { it.path }.containsAll(listOf("/webapi/ShoppingCartV4/GetShoppingCart/2", "/webapi/ShoppingCartV4/GetShoppingCartItemCount/2")) }

        // A pay channel's return to the app's scheme goes to the page in its url.
        client.shouldInterceptRequest(webView, object : WebResourceRequest {
            // The target is encoded inside the url parameter so its slashes and colon stay one
            // query value; the fragment reads it back decoded.
            override fun getUrl() = Uri.parse("shopref://PayChannelReturn?url=" + Uri.encode("$host/V2/TradesOrder/Detail/TN7"))
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // The decoded target opens in a new WebViewContentActivity, and the pay page finishes.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("$host/V2/TradesOrder/Detail/TN7",
            next.getBundleExtra(WebViewContentActivity.EXTRA_ARGS)!!.getString(WebViewWithControlsFragment.EXTRA_URL))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPayAppsIntentLinkOpensThatAppAsABrowserWould() {
        val activity = openPayPage()
        val webView = fragment(activity).getWebView()!!
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "intent://pay?order=TN7#Intent;scheme=payapp;package=com.example.payapp;end"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.example.payapp", started.`package`)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
    }

    @Test
    fun backOnThePayPage() {
        val activity = openPayPage()
        val page = fragment(activity)
        val webView: WebView = page.getWebView()!!

        // Leaving for a page outside the shop is refused.
        webView.loadUrl("https://pay.example.com/3ds")
        activity.onBackPressed()
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals("The payment was not completed. Please try again.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        // On the WeChat Pay page, back returns to the process page the pay button gave.
        page.onClickPaymentButton("$host/paychannel/wechatpayhk/process", "WechatPayHKEftPay")
        webView.loadUrl("https://wx.tenpay.com/cgi-bin/pay")
        activity.onBackPressed()
        assertEquals("$host/paychannel/wechatpayhk/process", shadowOf(webView).lastLoadedUrl)

        // After paying, back offers the way home.
        webView.loadUrl("$host/Pay/Finish?TelriNexCode=TN7")
        activity.onBackPressed()
        awaitMain { activity.supportFragmentManager.findFragmentByTag("com.torlanix.dialogs.alertDialog") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("com.torlanix.dialogs.alertDialog") as AlertDialogFragment).dialog as AlertDialog
        assertEquals("Your order is placed. Go back to the shop?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitMain { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
