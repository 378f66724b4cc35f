/*
 * Robolectric tests of the app's network client setup, run against StandInServer, a local server
 * started before each test and stopped after it. Real Retrofit and Apollo calls go out through the
 * shared clients, and the server's recorded requests are checked for path, query, headers and
 * cookies. The last two tests skip the network and drive an interceptor directly with a hand-built
 * Interceptor.Chain.
 */
package app.announcement

import app.announcement.base.prefs.shared.CookiePreferences
import app.api.coroutines.ApiClientCoroutines
import app.api.coroutines.QueryCoroutine
import app.api.coroutines.ShopIntroductionFetcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torlanix.graphql.api.AppEnableStatusQuery
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ApiClientInitializerTest {

    @Before
    fun startServer() {
        StandInServer.start()
        // Dropping earlier requests makes requests().last() in each test refer to a request made
        // by that test.
        StandInServer.clearRequests()
    }

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun retrofitCallReachesTheBackEndWithShopIdAndLanguage() = runBlocking {
        // Shop id 2 goes into the fetcher, and the checks below expect it again in the path's last
        // segment and in the shopId query.
        val response = ShopIntroductionFetcher(2).fetch()
        assertEquals("Stand-in Tea House", response.body()!!.ShopIntroduceEntity!!.ShopName)
        val request = StandInServer.requests().last()
        assertEquals("/webapi/Shop/GetShopintroductionV2/2", request.path)
        assertEquals("2", request.query("shopId"))
        // one lang parameter, the same language as the Accept-Language header
        assertEquals(1, request.query.filterKeys { it == "lang" }.values.single().size)
        assertEquals(request.header("Accept-Language"), request.query("lang"))
        assertTrue(request.header("User-Agent")!!.contains("shop/2"))
    }

    @Test
    fun apolloQueryReachesTheBffByOperationName() = runBlocking {
        val response = QueryCoroutine(AppEnableStatusQuery(2, "Android")).execute()
        assertEquals(true, response.data?.appState?.appEnableStatus?.isEnable)
        val request = StandInServer.requests().last()
        // The GraphQL request's path is fixed, and the shop id travels as a query parameter, as
        // with the Retrofit call.
        assertEquals("/pythia/graphql", request.path)
        assertEquals("2", request.query("shopId"))
    }

    @Test
    fun authCookieFromLoginIsSavedAndSentAgain() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val login = ApiClientCoroutines.loginApiService.loginTorlaNixMember(
            "886", 1, "0912345678", 2, "tea12345", "App", "Android", "2.66.5", null, null, null, null, null
        )
        assertTrue(login.isSuccessful)
        // The client stores the auth cookie from the login response under this key; !! fails the
        // test if nothing was stored.
        val saved = CookiePreferences.getInstance(context).prefs.getString("com.torlanix.cookie.auth", null)!!
        assertTrue(saved.startsWith("standin-3001-"))

        ShopIntroductionFetcher(2).fetch()
        // The next request sends back only the auth cookie with the saved value.
        assertEquals("auth=$saved", StandInServer.requests().last().cookie)
    }

    @Test
    fun mismatchingShopIdHeaderIsReported() {
        val reported = FirebaseCrashlytics.getInstance().recordedExceptions
        // Reports from earlier tests could still be in this list, so it is emptied first and the
        // single() and size checks count only this test's.
        reported.clear()
        ApiClientInitializer.checkShopIdHeader(chainAnswering("3"))
        // A header of 3 where 2 is expected gives one report whose message names the error code,
        // both ids and the request's URL.
        assertEquals(
            "ErrorCode: 91400, Shop ID mismatch error : Expect2but3, Request url: https://127.0.0.1/x",
            reported.single().message
        )
        ApiClientInitializer.checkShopIdHeader(chainAnswering("2"))
        ApiClientInitializer.checkShopIdHeader(chainAnswering(null))
        // A matching header and a missing header add no reports, so the count stays at one.
        assertEquals(1, reported.size)
    }

    @Test
    fun theAuthCookieIsSavedWhenAnotherCookieNamingAuthComesFirst() {
        // authToken=other comes first and its name also begins with auth, yet only the cookie
        // named exactly auth, valued fresh, is expected to be saved.
        AuthCookieInterceptor(ApiClientInitializer.instance).intercept(chainAnswering(null, "authToken=other", "auth=fresh"))
        val prefs = CookiePreferences.getInstance(RuntimeEnvironment.getApplication()).prefs
        assertEquals("fresh", prefs.getString("com.torlanix.cookie.auth", null))
    }

    /**
     * Builds a chain whose proceed() answers any request with 200 and a {} body, adding x-shop-id
     * only when given and one Set-Cookie header for each cookie; addHeader keeps repeats where
     * header() would replace them.
     */
    private fun chainAnswering(shopIdHeader: String?, vararg cookies: String) = object : Interceptor.Chain {
        private val request = Request.Builder().url("https://127.0.0.1/x").build()
        override fun request() = request
        override fun proceed(request: Request): Response = Response.Builder()
            .request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .apply { if (shopIdHeader != null) header("x-shop-id", shopIdHeader) }
            .apply { cookies.forEach { addHeader("Set-Cookie", it) } }
            .body("{}".toResponseBody()).build()
        override fun connection() = null
        override fun call() = throw UnsupportedOperationException()
        override fun connectTimeoutMillis() = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
    }
}
