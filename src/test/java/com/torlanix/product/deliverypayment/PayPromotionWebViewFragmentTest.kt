/*
 * Checks how PayPromotionWebViewFragment adapts its host's chrome to a boolean argument marking it
 * as opened from the shopping cart. StandInServer is started before each test and stopped after
 * it. openPage launches the fragment inside WebViewContentActivity through that activity's intent
 * factory and idles the main looper so loading and menu creation finish. hostWithBottomBar instead
 * attaches it to a plain activity that holds a content frame and a bottom navigation bar, so the
 * bar's visibility can be watched. With no argument bundle at all, the page behaves as in the cart
 * case but loads nothing.
 */
package com.torlanix.product.deliverypayment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.announcement.BottomNavigationHelper
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class PayPromotionWebViewFragmentTest {

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * The page must load this URL unchanged, because the tests compare it with the web view's last
     * loaded URL.
     */
    private val promotionUrl = "https://127.0.0.1:18443/V2/PayPromotion/Index?shopId=2"

    private fun args(fromCart: Boolean) = Bundle().apply {
        putString(WebViewWithControlsFragment.EXTRA_URL, promotionUrl)
        putString(WebViewWithControlsFragment.EXTRA_TITLE, "Pay promotions")
        // This extra is keyed by a literal string rather than a constant, and its value decides
        // whether the page shows the close item or keeps the back arrow.
        putBoolean("com.torlanix.extra.is.open.from.shopping.cart", fromCart)
    }

    private fun openPage(args: Bundle): WebViewContentActivity {
        val intent = WebViewContentActivity.intent(
            RuntimeEnvironment.getApplication(), PayPromotionWebViewFragment::class.java, args
        )
        return Robolectric.buildActivity(WebViewContentActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * The fragment is looked up by the content frame id, and the cast fails if that container
     * holds any other fragment.
     */
    private fun WebViewContentActivity.page() =
        supportFragmentManager.findFragmentById(R.id.content_frame) as PayPromotionWebViewFragment

    @Test
    fun fromTheCartThePageLoadsWithACloseButtonInsteadOfBack() {
        val activity = openPage(args(fromCart = true))
        assertEquals(promotionUrl, shadowOf(activity.page().webView!!).lastLoadedUrl)
        assertTrue(shadowOf(activity).optionsMenu.findItem(R.id.action_navi_close).isVisible)
        // Masking displayOptions with DISPLAY_HOME_AS_UP leaves 0 when the up arrow is off and the
        // flag's own value when it is on.
        assertEquals(0, activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        // the page skips the base toolbar setup, so the title argument is not shown
        assertNotEquals("Pay promotions", activity.supportActionBar!!.title)
    }

    @Test
    fun fromElsewhereThePageKeepsTheBackArrowAndNoClose() {
        val activity = openPage(args(fromCart = false))
        assertEquals(promotionUrl, shadowOf(activity.page().webView!!).lastLoadedUrl)
        assertFalse(shadowOf(activity).optionsMenu.findItem(R.id.action_navi_close).isVisible)
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)

        // back walks the page's own history before closing
        shadowOf(activity.page().webView!!).setCanGoBack(true)
        activity.onBackPressed()
        // Exactly one goBack call shows that back was taken by the web view's history once it
        // reported it could go back.
        assertEquals(1, shadowOf(activity.page().webView!!).goBackInvocations)
    }

    /**
     * Gives the views the ids that the fragment and BottomNavigationHelper look up: content_frame
     * for the page and bottom_navigation_view for the bar. commitNow attaches the fragment
     * synchronously, so the bar's visibility can be read as soon as this returns.
     */
    private fun hostWithBottomBar(fromCart: Boolean): Pair<AppCompatActivity, NyBottomNavigationView> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bar = NyBottomNavigationView(activity).apply { id = R.id.bottom_navigation_view }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(activity).apply { id = R.id.content_frame })
            addView(bar)
        })
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.content_frame, PayPromotionWebViewFragment().apply { arguments = args(fromCart) })
            .commitNow()
        return activity to bar
    }

    @Test
    fun fromTheCartThePageHidesTheBottomBar() {
        val (_, bar) = hostWithBottomBar(fromCart = true)
        // From the cart the bar is already hidden by the time the fragment is attached, with no
        // later visibility pass needed.
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun fromElsewhereTheBarIsHiddenOnceThePageIsTheTopScreen() {
        val (activity, bar) = hostWithBottomBar(fromCart = false)
        // while the page is being created it is not the top fragment yet, so the bar stays
        assertEquals(View.VISIBLE, bar.visibility)
        // the next visibility pass finds the page on top
        BottomNavigationHelper.updateBottomNavVisibility(activity, false)
        // The pass is called with false, and once it finds the page on top it hides the bar as
        // well.
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun withNoArgumentsThePageCountsAsFromTheCart() {
        // The intent carries a null argument bundle, so there is neither a URL nor a cart flag.
        val activity = Robolectric.buildActivity(
            WebViewContentActivity::class.java,
            WebViewContentActivity.intent(RuntimeEnvironment.getApplication(), PayPromotionWebViewFragment::class.java, null)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(activity).optionsMenu.findItem(R.id.action_navi_close).isVisible)
        assertTrue(activity.page().webView != null)
        // Without a URL argument the web view is created but nothing is loaded into it, while the
        // close item still shows as it does from the cart.
        assertNull(shadowOf(activity.page().webView!!).lastLoadedUrl)
    }
}
