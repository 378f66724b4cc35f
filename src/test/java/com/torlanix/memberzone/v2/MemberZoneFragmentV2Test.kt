/*
 * Logs in as 3002 before each test, then opens the main screen's member zone tab and follows its
 * settings rows and login button. Each row starts ContentFragmentHolderActivity with a language
 * fragment named in EXTRA_FRAGMENT. Logging out clears the auth cookie and turns the same button
 * into a login that starts LoginMainActivity.
 */
package com.torlanix.memberzone.v2

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.base.network.cookie.AuthCookieStore
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.switchlang.SwitchLangFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testsupport.awaitMain
import testsupport.openMainScreen
import testsupport.startLoggedIn

@RunWith(RobolectricTestRunner::class)
class MemberZoneFragmentV2Test {

    @Before
    fun logIn() = startLoggedIn(3002L)

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun theMemberTabListsTheSettingsOpensTheirScreensAndLogsOut() {
        val activity = openMainScreen()
        activity.findViewById<View>(R.id.navigation_memberzone).performClick()
        assertEquals("Member zone", activity.supportActionBar!!.title.toString())

        val list = activity.findViewById<LinearLayout>(R.id.memberzone_setting_list)
        // The two setting rows arrive after the tab opens, so their texts are read only once both
        // exist.
        awaitMain { list.childCount == 2 }
        assertEquals(listOf("App language", "Email language"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        list.getChildAt(0).performClick()
        // Each click queues one start intent and nextStartedActivity takes it off the queue, so
        // the next check reads only the second row's intent.
        assertEquals(SwitchLangFragment::class.java.name, shadowOf(activity).nextStartedActivity.getStringExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT))
        list.getChildAt(1).performClick()
        assertEquals(SwitchEmailLangFragment::class.java.name, shadowOf(activity).nextStartedActivity.getStringExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT))

        // the member logs out; the guest is then offered the login
        val button = activity.findViewById<Button>(R.id.memberzone_login_button)
        assertEquals("Log out", button.text.toString())
        button.performClick()
        // The cookie is already gone when the click returns, before the button's new text is
        // checked.
        assertNull(AuthCookieStore.from(activity).getAuthCookie())
        assertEquals("Log in", button.text.toString())
        button.performClick()
        assertEquals(LoginMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
