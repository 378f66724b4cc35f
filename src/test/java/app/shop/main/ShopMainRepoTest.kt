/*
 * Calls ShopMainRepo against StandInServer, which is started and reset before each test so that
 * logins and data changes do not carry over. For a logged-in member, the brand identity gives an
 * outer-point URL. The point fetched from it is bound with the brand into an O2OBannerView, which
 * fills its point and link labels. A guest gets null from the same URL, and the shop introduction
 * also comes from the server.
 */
package app.shop.main

import app.announcement.base.config.AppConfig
import app.api.coroutines.ApiClientCoroutines
import app.shop.o2o.banner.O2OBannerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import android.view.View

@RunWith(RobolectricTestRunner::class)
class ShopMainRepoTest {

    @Before
    fun startServer() {
        StandInServer.start()
        StandInServer.reset()
    }

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun brandBannerShowsTheBrandLinksAndTheMembersPoints() = runBlocking {
        // The login makes the later point request a member's; the guest test skips it and expects
        // null.
        ApiClientCoroutines.loginApiService.loginTorlaNixMember(
            "886", 1, "0912345678", 2, "tea12345", "App", "Android", "2.66.5", null, null, null, null, null
        )
        val repo = ShopMainRepo()
        val brand = repo.getBrandIdentity(AppConfig.getShopId())
        // The point URL is taken from the brand identity rather than written out, and the request
        // it makes is later seen at the path /o2o/points.
        val point = repo.getOuterPoint(brand.OuterUserPoint!!.Url!!)

        val banner = O2OBannerView(RuntimeEnvironment.getApplication())
        // The first argument is left null; the labels checked below come from brand and point.
        banner.bind(null, brand, point)
        banner.show()
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Tea points", banner.pointTitle.text.toString())
        assertEquals("120 points", banner.pointValue.text.toString())
        assertEquals("Member card", banner.link01.text.toString())
        assertEquals("Store visits", banner.link02.text.toString())
        // Proves the banner's point figures came from a real request to the server.
        assertTrue(StandInServer.requests().any { it.path == "/o2o/points" })
    }

    @Test
    fun guestHasNoOuterPoint() = runBlocking {
        val repo = ShopMainRepo()
        val url = repo.getBrandIdentity(AppConfig.getShopId()).OuterUserPoint!!.Url!!
        assertNull(repo.getOuterPoint(url))
    }

    @Test
    fun shopIntroductionComesFromTheBackEnd() = runBlocking {
        val entity = ShopMainRepo().getShopIntroduction()!!.ShopIntroduceEntity!!
        assertEquals("Stand-in Tea House", entity.ShopName)
        assertEquals("CRM0002", entity.OnlineCRMCode)
    }
}
