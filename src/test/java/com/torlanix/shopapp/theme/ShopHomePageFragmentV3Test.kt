package com.torlanix.shopapp.theme

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.announcement.AppIds
import com.torlanix.ContentFragmentHolderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class ShopHomePageFragmentV3Test {

    @Before
    fun startServer() {
        StandInServer.start()
    }

    @After
    fun stopServer() = StandInServer.stop()

    private fun open(): AppCompatActivity {
        val intent = ContentFragmentHolderActivity.intent(RuntimeEnvironment.getApplication(), ShopHomePageFragmentV3::class.java, null)
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: AppCompatActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(AppIds.cms_page_recycler_view) ?: return emptyList()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // a product module's items are cards: their titles
        return (0 until list.childCount).map { list.getChildAt(it) }
            .map { (it as? TextView ?: it.findViewById<TextView>(AppIds.product_card_title)).text.toString() }
    }

    @Test
    fun homePageShowsItsHeaderBeforeItsModules() {
        val activity = open()
        awaitMain { rows(activity).isNotEmpty() }
        assertEquals(
            listOf("Free shipping on orders over 1,000", "New this season", "Our teas", "Oolong Tea 150g", "Green Tea"),
            rows(activity)
        )
        val request = StandInServer.requests().last { it.query("operationName") == "GetCmsPageWithHeader" }
        assertEquals("/pythia-cdn/graphql", request.path)
    }

    @Test
    fun failedHomePageLoadShowsRetryAndRetryLoadsIt() {
        StandInServer.stop()
        val activity = open()
        val retry = activity.findViewById<View>(AppIds.cms_page_retry)
        awaitMain { retry.isShown }
        assertEquals(emptyList<String>(), rows(activity))

        StandInServer.start()
        retry.performClick()
        awaitMain { rows(activity).isNotEmpty() }
        assertEquals("Free shipping on orders over 1,000", rows(activity).first())
    }
}
