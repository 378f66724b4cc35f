/*
 * Exercises the info module's tab and its InfoModuleDetailFragmentV2 detail screen against
 * StandInServer, which is started and reset before each test. infoTab hosts the tab fragment in a
 * bare activity. openFromTheInfoTab taps a pick and builds the detail activity from the intent
 * that tap queued. The tests then read the detail RecyclerView, the product basket, the share
 * menu, the video and web links and the picture viewer. withSalePageRoute maps the router's
 * "salePage" route to ContentFragmentHolderActivity only while its block runs, so product taps
 * start an activity whose extras can be read.
 */
package com.torlanix.module.infomodule.ui.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.app.AppCompatActivity
import androidx.core.internal.view.SupportMenuItem
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.announcement.network.CoroutineUtils
import app.infomodule.detail.view.InfoPageViewHolder
import app.shop.router.RouterEngine
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.product.LargePicturePagerActivity
import com.torlanix.web.WebViewContentActivity
import modules.ModuleRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class InfoModuleDetailFragmentV2Test {

    @Before
    fun startServer() {
        StandInServer.start()
        StandInServer.reset()
    }

    @After
    fun stopServer() = StandInServer.stop()

    /** The shop home's "InfoModule" tab, made as ShopMainFragmentV2 makes it, with its picks loaded. */
    private fun infoTab(): Pair<AppCompatActivity, RecyclerView> {
        // A plain AppCompatActivity is the host, and the tab is added to its content view here.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The fragment class is looked up by name from the module registry, so the test builds
        // whatever class the info module declares.
        val tab = Fragment.instantiate(activity, ModuleRegistry.getInfoModule()!!.getFragmentClassName())
        // commitNow attaches the fragment synchronously, so its view already exists for
        // requireView on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.infomodule_recommend_recyclerview)
        // Waiting for three attached children makes every getChildAt on this list valid.
        awaitMain { list.childCount == 3 }
        return activity to list
    }

    /** Taps the pick with the title on the info tab and opens the detail screen it starts. */
    private fun openFromTheInfoTab(title: String): Pair<ContentFragmentHolderActivity, InfoModuleDetailFragmentV2> {
        val (activity, list) = infoTab()
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.infomodule_recommend_title).text == title }.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val detail = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        // single fails unless the holder activity holds exactly one fragment, the detail.
        val fragment = detail.supportFragmentManager.fragments.single() as InfoModuleDetailFragmentV2
        return detail to fragment
    }

    private fun InfoModuleDetailFragmentV2.rows(): RecyclerView = requireView().findViewById(R.id.infomodule_detail_recyclerview)

    /**
     * Runs block with "salePage" routed to the holder activity and returns block's result.
     */
    private fun <T> withSalePageRoute(block: () -> T): T {
        val routes = RouterEngine.routerService.routeMatcher.routes
        // put returns the earlier mapping, if any, so that it can be restored.
        val previous = routes.put("salePage", ContentFragmentHolderActivity::class.java.name)
        try {
            return block()
        } finally {
            // Restores the earlier route, or removes the added one, even when block throws, so no
            // route carries into later tests.
            if (previous == null) routes.remove("salePage") else routes["salePage"] = previous
        }
    }

    @Test
    fun theInfoTabListsTheEditorsPicksNewestFirst() {
        val (activity, list) = infoTab()
        assertEquals(listOf("Pouring a gongfu tea", "Brewing oolong", "Tea gardens in spring"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.infomodule_recommend_title).text.toString() })
        // Child 1 is "Brewing oolong", whose arguments carry type "Article" and detail id 1.
        list.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InfoModuleDetailFragmentV2::class.java.name, started.getStringExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT))
        val args = started.getBundleExtra(ContentFragmentHolderActivity.EXTRA_ARGS)!!
        assertEquals("Article", args.getString("infomoduleType"))
        assertEquals(1, args.getInt("infomoduleDetailId"))
    }

    @Test
    fun anArticleShowsItsPageAndProductsTheBasketOpensAProductAndShareBuildsItsLink() {
        val (activity, fragment) = openFromTheInfoTab("Brewing oolong")
        // Four adapter items must exist and some be laid out before child 0, the header, can be
        // read.
        awaitMain { fragment.rows().adapter!!.itemCount == 4 }
        awaitMain { fragment.rows().childCount > 0 }
        val header = fragment.rows().getChildAt(0)
        assertEquals("Brewing oolong", header.findViewById<TextView>(R.id.infomodule_detail_title_txt).text.toString())
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.infomodule_detail_progressbar).visibility)
        // a page that loads shows no error
        assertEquals(0, ShadowToast.shownToastCount())

        // the basket: its products, and a product opens its page; with the products in view it hides
        val basket = fragment.requireView().findViewById<LinearLayout>(R.id.info_detail_basket_layout)
        // The basket starts invisible, though its toggle already carries the product count.
        assertEquals(View.INVISIBLE, basket.visibility)
        val toggle = basket.findViewById<TextView>(R.id.info_detail_basket_toggle)
        assertEquals("Products in this post (2)", toggle.text.toString())
        toggle.performClick()
        // Child 0 of the basket is skipped, and the products follow it in order, so child 2 is
        // Clay Teapot.
        assertEquals(listOf("Oolong Tea 150g", "Clay Teapot"), (1 until basket.childCount).map { (basket.getChildAt(it) as TextView).text.toString() })
        withSalePageRoute { basket.getChildAt(2).performClick() }
        // Clay Teapot's sale page id, 1003, is passed to the started page.
        assertEquals(1003, shadowOf(activity).nextStartedActivity.getIntExtra(CoroutineUtils.SALE_PAGE_ID_EXTRA, 0))

        // share: the article's link on the shop's web host
        val menu = MenuBuilder(activity)
        fragment.onCreateOptionsMenu(menu, activity.menuInflater)
        ((menu.findItem(R.id.action_navi_share) as SupportMenuItem).supportActionProvider as ShareActionProvider).onClick()
        // peek leaves the intent in the queue for the read below, which removes it.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        @Suppress("DEPRECATION")
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The title, a newline, then the encoded article address ending in id 1 inside the dynamic
        // link.
        assertEquals("Brewing oolong\nhttps://shop.page.link?link=https%3A%2F%2F127.0.0.1%3A18443%2Farticle%2F1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aVideoOpensItsClipAndItsLinksFollowTheWebFlowRules() {
        val (activity, fragment) = openFromTheInfoTab("Pouring a gongfu tea")
        awaitMain { fragment.rows().childCount > 0 }
        val page = fragment.rows().getChildAt(0)
        page.findViewById<View>(R.id.infomodule_detail_youtube_thumbnail).performClick()
        val clip = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, clip.action)
        assertEquals("https://www.youtube.com/watch?v=Zq5fmkH0T90", clip.dataString)

        // a sale page link opens its product page, any other page the app's web page
        val content = page.findViewById<WebView>(R.id.infomodule_detail_content_webview)
        val client = shadowOf(content).webViewClient
        // The last segment of the sale page URL, 1001, becomes the started page's sale page id.
        withSalePageRoute { client.shouldOverrideUrlLoading(content, "https://127.0.0.1:18443/SalePage/Index/1001") }
        assertEquals(1001, shadowOf(activity).nextStartedActivity.getIntExtra(CoroutineUtils.SALE_PAGE_ID_EXTRA, 0))
        // Any other URL is taken over (true) and opened in WebViewContentActivity instead of
        // loading in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(content, "https://127.0.0.1:18443/about"))
        assertEquals(WebViewContentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun anAlbumPictureOpensTheViewerWhosePageComesBack() {
        val (activity, fragment) = openFromTheInfoTab("Tea gardens in spring")
        awaitMain { fragment.rows().childCount > 0 }
        // an album has no basket
        assertEquals(View.INVISIBLE, fragment.requireView().findViewById<View>(R.id.info_detail_basket_layout).visibility)
        // Row 0 holds the picture slider, reached through its view holder.
        val slider = (fragment.rows().findViewHolderForLayoutPosition(0) as InfoPageViewHolder).infoImageSlider as ViewPager
        slider.getChildAt(0).performClick()
        // The viewer is started for a result, which carries the picture it was left on.
        val viewer = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LargePicturePagerActivity::class.java.name, viewer.intent.component?.className)
        assertEquals(listOf("https://127.0.0.1:18443/images/garden-1.png", "https://127.0.0.1:18443/images/garden-2.png"),
            viewer.intent.getStringArrayListExtra("com.torlanix.product.extra.imageUrls"))

        // the viewer, left on the second picture, moves the slider there
        val pictures = Robolectric.buildActivity(LargePicturePagerActivity::class.java, viewer.intent).setup().get()
        // Moving to the second picture before finishing sets the result that the slider follows.
        pictures.pager.currentItem = 1
        pictures.finish()
        val result = shadowOf(pictures).resultIntent
        // Hands the viewer's result back to the detail activity as a return with RESULT_OK.
        shadowOf(activity).receiveResult(viewer.intent, Activity.RESULT_OK, result)
        awaitMain { slider.currentItem == 1 }
    }

    @Test
    fun aDetailThatFailsToLoadToastsAndCloses() {
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java,
            ContentFragmentHolderActivity.intent(org.robolectric.RuntimeEnvironment.getApplication(),
                InfoModuleDetailFragmentV2::class.java, InfoModuleDetailFragmentV2.newInstance("Article", 99, "Gone").arguments)).setup().get()
        awaitMain { activity.isFinishing }
        assertEquals("The article is no longer available", ShadowToast.getTextOfLatestToast())
        // showedToast checks every toast shown, so the load error is found even though the closing
        // message came last.
        assertTrue(ShadowToast.showedToast("Could not load article #99"))
    }
}
