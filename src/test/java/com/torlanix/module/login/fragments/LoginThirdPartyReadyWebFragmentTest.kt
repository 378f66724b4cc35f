/*
 * Runs LoginThirdPartyReadyWebFragment inside WebViewContentActivity under Robolectric. The tests
 * feed URLs straight to its WebViewClient and then check three things: the login manager's access
 * token, whether the activity finishes, and which ThirdPartyLoginEvent reaches EventBus. Before
 * each test, setUp starts the StandInServer, blanks the token and registers the recorder. tearDown
 * unregisters the recorder, drops sticky events and stops the server, so no events or sticky state
 * carry into the next test.
 */
package com.torlanix.module.login.fragments

import android.os.Looper
import app.core.ui.navigation.args.ThirdPartyReadyWebArgs
import app.login.manager.LoginMainManager
import com.torlanix.R
import com.torlanix.module.login.models.ThirdPartyLoginEvent
import com.torlanix.web.WebViewContentActivity
import de.greenrobot.event.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Records the third-party login events EventBus delivers. */
class ThirdPartyLoginEventRecorder {
    /**
     * Keeps every delivered event in order so a test can count them; JUnit makes a new test
     * instance, and so a new recorder, for each test.
     */
    val received = mutableListOf<ThirdPartyLoginEvent>()

    /**
     * EventBus in the de.greenrobot.event package finds subscriber methods by the onEvent name and
     * the parameter type, so renaming this method would stop delivery without any error.
     */
    fun onEvent(event: ThirdPartyLoginEvent) {
        received += event
    }
}

@RunWith(RobolectricTestRunner::class)
class LoginThirdPartyReadyWebFragmentTest {
    private val recorder = ThirdPartyLoginEventRecorder()

    @Before
    fun setUp() {
        StandInServer.start()
        // The blank token is the baseline that aSuccessUrlWithoutAUsableTokenChangesNothing
        // compares against; a token left over from an earlier test would break that check.
        LoginMainManager.getInstance().accessToken = ""
        EventBus.getDefault().register(recorder)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(recorder)
        EventBus.getDefault().removeAllStickyEvents()
        StandInServer.stop()
    }

    private val authUrl = "https://127.0.0.1:18443/v2/Login/ThirdpartyOAuth?shopId=2"
    private val successBase = "https://127.0.0.1:18443/v2/Login/ThirdpartyOAuthSuccess"

    private fun openPage(): WebViewContentActivity {
        val intent = WebViewContentActivity.intent(
            RuntimeEnvironment.getApplication(), LoginThirdPartyReadyWebFragment::class.java,
            ThirdPartyReadyWebArgs(authUrl).toBundle()
        )
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs whatever was posted during setup before the tests look at the WebView.
        return Robolectric.buildActivity(WebViewContentActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Relies on the activity placing the fragment in R.id.content_frame; any other fragment there
     * makes the cast throw ClassCastException.
     */
    private fun WebViewContentActivity.page() =
        supportFragmentManager.findFragmentById(R.id.content_frame) as LoginThirdPartyReadyWebFragment

    @Test
    fun theSuccessPageHandsTheAccessTokenToTheLoginAndCloses() {
        val activity = openPage()
        val webView = activity.page().webView!!
        assertEquals(authUrl, shadowOf(webView).lastLoadedUrl)

        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "$successBase?state=1&access_token=tok-42")
        assertEquals("tok-42", LoginMainManager.getInstance().accessToken)
        assertTrue(activity.isFinishing)
        assertEquals(1, recorder.received.size)
    }

    @Test
    fun aSuccessUrlWithoutAUsableTokenChangesNothing() {
        val activity = openPage()
        val webView = activity.page().webView!!
        val client = shadowOf(webView).webViewClient
        // The three URLs lack, in turn, a token, a plain token value (it contains '='), and the
        // success path; none of them may set the token, finish the activity or post an event.
        @Suppress("DEPRECATION")
        client.shouldOverrideUrlLoading(webView, "$successBase?state=1")
        @Suppress("DEPRECATION")
        client.shouldOverrideUrlLoading(webView, "$successBase?access_token=a=b")
        @Suppress("DEPRECATION")
        client.shouldOverrideUrlLoading(webView, "$authUrl&access_token=tok-42")
        assertEquals("", LoginMainManager.getInstance().accessToken)
        assertFalse(activity.isFinishing)
        assertTrue(recorder.received.isEmpty())
    }

    @Test
    fun backDoesNothingWhileTheSuccessPageShows() {
        val activity = openPage()
        val webView = activity.page().webView!!
        // Back is decided by the last loaded URL: on the success page it is ignored, and after the
        // auth URL loads again it finishes the activity.
        webView.loadUrl("$successBase?state=1")
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        webView.loadUrl(authUrl)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
