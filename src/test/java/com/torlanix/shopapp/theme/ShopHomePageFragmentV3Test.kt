/*
 * Drives ShopHomePageFragmentV3 inside ContentFragmentHolderActivity under Robolectric against
 * StandInServer, which each test starts before it runs and stops after. One test checks the order
 * of the CMS rows on screen and the GraphQL path of the request that produced them. The other
 * stops the server before opening so that the first load fails, then restarts the server and
 * clicks retry so the page loads.
 */
package com.torlanix.shopapp.theme

import android.view.View
import androidx.appcompat.app.AppCompatActivity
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
import testsupport.cmsRows

@RunWith(RobolectricTestRunner::class)
class ShopHomePageFragmentV3Test {

    @Before
    fun startServer() {
        StandInServer.start()
    }

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * Setup runs the holder activity through create, start and resume, so the fragment exists and
     * its load has begun when this returns.
     */
    private fun open(): AppCompatActivity {
        val intent = ContentFragmentHolderActivity.intent(RuntimeEnvironment.getApplication(), ShopHomePageFragmentV3::class.java, null)
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: AppCompatActivity) = cmsRows(activity)

    @Test
    fun homePageShowsItsHeaderBeforeItsModules() {
        val activity = open()
        // The load is asynchronous, so the test polls on the main looper until a row appears
        // instead of asserting straight away.
        awaitMain { rows(activity).isNotEmpty() }
        assertEquals(
            listOf("Free shipping on orders over 1,000", "New this season", "Our teas", "Oolong Tea 150g", "Green Tea"),
            rows(activity)
        )
        // last picks the newest request with that operation name, so earlier requests from the
        // same page do not affect the path check.
        val request = StandInServer.requests().last { it.query("operationName") == "GetCmsPageWithHeader" }
        assertEquals("/pythia-cdn/graphql", request.path)
    }

    @Test
    fun failedHomePageLoadShowsRetryAndRetryLoadsIt() {
        // With the server down before open, the first load fails, and that failure is what brings
        // up the retry view.
        StandInServer.stop()
        val activity = open()
        val retry = activity.findViewById<View>(AppIds.cms_page_retry)
        awaitMain { retry.isShown }
        assertEquals(emptyList<String>(), rows(activity))

        // The server has to be back before the click, or the retry would fail in the same way.
        StandInServer.start()
        retry.performClick()
        awaitMain { rows(activity).isNotEmpty() }
        assertEquals("Free shipping on orders over 1,000", rows(activity).first())
    }
}
