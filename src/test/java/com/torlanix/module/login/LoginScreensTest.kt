package com.torlanix.module.login

import android.content.Intent
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.base.util.ui.AppUtils
import app.login.di.DaggerLoginComponent
import com.torlanix.R
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.fragments.LoginPasswordFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import standin.StandInServer
import testsupport.awaitMain
import testsupport.openMainScreen

@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {

    @Before
    fun startServer() {
        StandInServer.start()
        // Clears the access token held by the LoginMainManager singleton, which outlives a single
        // test, so every test begins logged out.
        app.login.manager.LoginMainManager.getInstance().accessToken = ""
    }

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * setup() runs create, start and resume, so the screen's start-up requests are already sent
     * when the test gets the activity. The default empty intent gives the plain first login step.
     */
    private fun openLogin(intent: Intent = Intent()): LoginMainActivity =
        Robolectric.buildActivity(LoginMainActivity::class.java, intent).setup().get()

    private fun LoginMainActivity.enterPhone(phone: String) {
        // the screen's start has answered (its ad refreshes the phone field's error line)
        awaitMain { findViewById<View>(R.id.id_login_img).visibility == View.VISIBLE }
        findViewById<EditText>(R.id.login_phone_edit).setText(phone)
        findViewById<View>(R.id.id_btn_login).performClick()
    }

    /** The login route the screen started last, opened as the app opens it. */
    private fun LoginMainActivity.followRoute(): LoginMainActivity {
        // nextStartedActivity removes the intent from the queue, so each call sees the next start.
        // A start of any other class fails here instead of being opened as a login step.
        val next = shadowOf(this).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, next.component?.className)
        return openLogin(next)
    }

    /**
     * Read fresh on each use. The cast holds only while AppUtils.loginComponent is the
     * Dagger-built component.
     */
    private val loggedIn: Boolean
        get() = (AppUtils.loginComponent as DaggerLoginComponent).loginManager.isLoggedIn

    @Test
    fun theLoginScreenShowsThePhoneLoginTheRegisterHintTheShopAccountAndTheAd() {
        val activity = openLogin()
        val shopAccount = activity.findViewById<TextView>(R.id.id_btn_thirdparty_login)
        val registerHint = activity.findViewById<View>(R.id.txt_hidden_login_hint)
        awaitMain { activity.findViewById<View>(R.id.id_login_img).visibility == View.VISIBLE && shopAccount.visibility == View.VISIBLE && registerHint.visibility == View.VISIBLE }

        assertEquals("Next", activity.findViewById<TextView>(R.id.id_btn_login).text.toString())
        assertEquals("Log in with your store card", shopAccount.text.toString())
        // the remote config enables Facebook login and not LINE
        awaitMain { activity.findViewById<View>(R.id.id_btn_fb_login).visibility == View.VISIBLE }
        // Checked only after the Facebook button shows, which means the remote config has been
        // applied; before that, both buttons could still be hidden for another reason.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.id_btn_line_login).visibility)
    }

    @Test
    fun theAdPictureOpensItsLink() {
        val activity = openLogin()
        val ad = activity.findViewById<View>(R.id.id_login_img)
        awaitMain { ad.visibility == View.VISIBLE }
        ad.performClick()
        // the stand-in's ad links to the shop's web home, which no route takes: its web page
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(com.torlanix.web.WebViewContentActivity::class.java.name, page.component?.className)
        assertEquals("https://127.0.0.1:18443/", page.getBundleExtra(com.torlanix.web.WebViewContentActivity.EXTRA_ARGS)!!
            .getString(com.torlanix.web.WebViewWithControlsFragment.EXTRA_URL))
    }

    /** Taps the Facebook button and gives the token on the sign-in screen it opens. */
    private fun LoginMainActivity.facebookSignInGives(token: String) {
        val button = findViewById<View>(R.id.id_btn_fb_login)
        awaitMain { button.visibility == View.VISIBLE }
        button.performClick()
        // Taken from the for-result queue, so the token can be sent back through receiveResult to
        // the screen's result handling, as a real sign-in screen would send it.
        val signIn = shadowOf(this).nextStartedActivityForResult
        assertEquals(standin.SignInActivity::class.java.name, signIn.intent.component?.className)
        shadowOf(this).receiveResult(signIn.intent, android.app.Activity.RESULT_OK, Intent().putExtra(standin.SignInActivity.EXTRA_TOKEN, token))
    }

    @Test
    fun facebookLogsInWithTheTokenOfItsSignIn() {
        val activity = openLogin()
        activity.facebookSignInGives("fb-member-3001")
        // A finished login closes the screen, so isFinishing marks success before the login
        // manager is asked.
        awaitMain { activity.isFinishing }
        assertTrue(loggedIn)
    }

    @Test
    fun aRefusedFacebookTokenShowsTheMessage() {
        val activity = openLogin()
        activity.facebookSignInGives("stranger")
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("This Facebook account cannot log in to the shop.", latestMessage())
        assertFalse(loggedIn)
    }

    /** With LINE enabled by the remote config, taps the LINE button and gives the token on its sign-in screen. */
    private fun lineSignInGives(token: String): LoginMainActivity {
        // Set before the screen opens, because the screen asks for the display config during its
        // start-up.
        synchronized(StandInServer) { StandInServer.state.loginDisplayConfig = mapOf("isEnableFaceBookLogin" to false, "isEnableLineLogin" to true) }
        val activity = openLogin()
        val button = activity.findViewById<View>(R.id.id_btn_line_login)
        awaitMain { button.visibility == View.VISIBLE }
        button.performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(standin.SignInActivity::class.java.name, signIn.intent.component?.className)
        shadowOf(activity).receiveResult(signIn.intent, android.app.Activity.RESULT_OK, Intent().putExtra(standin.SignInActivity.EXTRA_TOKEN, token))
        return activity
    }

    @Test
    fun withFacebookAndLineOnNoRegisterHintShowsWhenTheShopsToggleAnswersLast() {
        synchronized(StandInServer) { StandInServer.state.loginDisplayConfig = mapOf("isEnableFaceBookLogin" to true, "isEnableLineLogin" to true) }
        // the screen's Rx answers (the registration toggle's among them) come a minute later on the main looper's clock
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.from { Handler(Looper.getMainLooper()).postDelayed(it, 60_000) } }
        try {
            val activity = openLogin()
            awaitMain { activity.findViewById<View>(R.id.id_btn_line_login).visibility == View.VISIBLE }
            val asked = System.currentTimeMillis()
            awaitWithClock { System.currentTimeMillis() > asked + 1_000 && StandInServer.requests().any { it.path.endsWith("GetRegistrationSettingToggle") } }
            // Moving the clock a minute runs the held answers in the order they were posted, so
            // the toggle's answer applies last.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            assertEquals(View.GONE, activity.findViewById<View>(R.id.txt_hidden_login_hint).visibility)
        } finally {
            // Reset in finally, so the delayed scheduler cannot leak into later tests even when an
            // assertion fails.
            RxAndroidPlugins.reset()
        }
    }

    @Test
    fun lineLogsInWithTheTokenOfItsSignIn() {
        val activity = lineSignInGives("line-member-3001")
        awaitMain { activity.isFinishing }
        assertTrue(loggedIn)
    }

    @Test
    fun aRefusedLineTokenShowsTheMessage() {
        lineSignInGives("stranger")
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("This LINE account cannot log in to the shop.", latestMessage())
        assertFalse(loggedIn)
    }

    @Test
    fun afterALineLoginAndALogoutTheNextLineLoginIsItsOwn() {
        val first = lineSignInGives("line-member-3001")
        awaitMain { first.isFinishing }
        (AppUtils.loginComponent as DaggerLoginComponent).loginManager.logout()
        // Drains the first login's starts. The list checked below then holds only what the second
        // screen starts.
        while (shadowOf(first).nextStartedActivity != null) Unit // the first login's sign-in and main screen

        // the next screen opens only the sign-in, and the refused token gets the back end's message
        val next = lineSignInGives("stranger")
        // Exactly one start, the sign-in screen: the refused second login opens no main screen on
        // the strength of the first member's session.
        assertEquals(listOf(standin.SignInActivity::class.java.name),
            generateSequence { shadowOf(next).nextStartedActivity }.map { it.component?.className }.toList())
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("This LINE account cannot log in to the shop.", latestMessage())
        assertFalse(loggedIn)
    }

    /** Taps the shop-account button and returns the OAuth page it opens, which gives the token. */
    private fun LoginMainActivity.shopAccountPageGives(token: String) {
        val button = findViewById<View>(R.id.id_btn_thirdparty_login)
        awaitMain { button.visibility == View.VISIBLE }
        button.performClick()
        val next = shadowOf(this).nextStartedActivity
        assertEquals(com.torlanix.web.WebViewContentActivity::class.java.name, next.component?.className)
        // The web page is a separate activity, built from the intent the button started. Idling
        // lets its fragment commit and load its first URL.
        val page = Robolectric.buildActivity(com.torlanix.web.WebViewContentActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = (page.supportFragmentManager.findFragmentById(R.id.content_frame)
            as com.torlanix.module.login.fragments.LoginThirdPartyReadyWebFragment).webView!!
        assertEquals("https://127.0.0.1:18443/v2/Login/ThirdpartyOAuth?shopId=2", shadowOf(webView).lastLoadedUrl)
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://127.0.0.1:18443/v2/Login/ThirdpartyOAuthSuccess?access_token=$token")
        // The page closes as soon as it sees the success URL, before any login answer comes back.
        assertTrue(page.isFinishing)
    }

    @Test
    fun theShopAccountLogsInWithTheTokenOfItsOAuthPage() {
        val activity = openLogin()
        activity.shopAccountPageGives("store-card-3001")
        awaitMain { activity.isFinishing }
        assertTrue(loggedIn)
    }

    @Test
    fun afterALogoutTheShopAccountLoginStartsFromItsSignInPage() {
        val first = openLogin()
        first.shopAccountPageGives("store-card-3001")
        awaitMain { first.isFinishing }
        (AppUtils.loginComponent as DaggerLoginComponent).loginManager.logout()
        // Drains the first login's start of the main screen, so only the second screen's starts
        // are left in the queue.
        while (shadowOf(first).nextStartedActivity != null) Unit // the first login's main screen

        // the next member's tap opens the sign-in page again, and nothing logs in by itself
        val next = openLogin()
        next.shopAccountPageGives("stranger")
        // The refused token must not log anyone in, even though a member was logged in on this
        // device before.
        assertFalse(loggedIn)
    }

    @Test
    fun aNewShopAccountVerifiesItsPhoneWithTheSmsCodeAndLogsIn() {
        val activity = openLogin()
        activity.shopAccountPageGives("store-card-new")
        // peek waits without taking the intent off the queue, so followRoute can still take it.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }

        val phoneStep = activity.followRoute()
        assertTrue(phoneStep.supportFragmentManager.findFragmentById(R.id.id_login_content_frame) is LoginThirdPartyPhoneVerifyFragment)
        phoneStep.findViewById<EditText>(R.id.login_phone_edit).setText("0933111222")
        phoneStep.findViewById<View>(R.id.login_thirdparty_phoneverify_nextstep).performClick()
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { shadowOf(phoneStep).peekNextStartedActivity() != null }

        val codeStep = phoneStep.followRoute()
        codeStep.findViewById<com.torlanix.base.views.custom.CustomInputTextLayout>(R.id.id_et_checksum).editText.setText(sentCode())
        codeStep.findViewById<View>(R.id.id_btn_next).performClick()
        awaitMain { codeStep.isFinishing }
        assertTrue(loggedIn)
    }

    @Test
    fun aShopAccountWhoseMemberIsGoneShowsTheLoginsRefusal() {
        // the card still names member 3001, whom the shop no longer has: the login step refuses it
        synchronized(StandInServer) { StandInServer.state.members.removeAll { it.memberId == 3001L } }
        val activity = openLogin()
        activity.shopAccountPageGives("store-card-3001")
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("This store card cannot log in to the shop.", latestMessage())
        assertFalse(loggedIn)
    }

    @Test
    fun aRefusedShopAccountTokenShowsTheMessage() {
        val activity = openLogin()
        activity.shopAccountPageGives("stranger")
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("This store card cannot log in to the shop.", latestMessage())
        assertFalse(loggedIn)
        // The screen stays open after the refusal, so the user can try another way to log in.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anEmptyPhoneShowsItsMessage() {
        val activity = openLogin()
        activity.enterPhone("")
        // Runs the posted work from the tap, so the error line has been updated before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val error = activity.findViewById<TextView>(R.id.login_phone_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Please enter your phone number.", error.text.toString())
        // The empty number is refused on the screen itself, and no next step is started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aRegisteredPhoneLogsInWithItsPasswordAndStaysLoggedInAndAWrongOneShowsTheMessage() {
        val activity = openLogin()
        activity.enterPhone("0912345678")
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }

        val passwordStep = activity.followRoute()
        assertTrue(passwordStep.supportFragmentManager.findFragmentById(R.id.id_login_content_frame) is LoginPasswordFragment)
        // The password step shows the number with its country code, 886, in front.
        assertEquals("+886 0912345678", passwordStep.findViewById<TextView>(R.id.login_password_phone).text.toString())

        passwordStep.findViewById<EditText>(R.id.login_password_edit).setText("wrong")
        passwordStep.findViewById<View>(R.id.login_password_button).performClick()
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!
        assertEquals("The phone number or password is incorrect.", message.text.toString())
        assertFalse(loggedIn)

        // Same step, second try: a wrong password leaves the screen open for another attempt.
        passwordStep.findViewById<EditText>(R.id.login_password_edit).setText("tea12345")
        passwordStep.findViewById<View>(R.id.login_password_button).performClick()
        awaitMain { passwordStep.isFinishing }
        assertTrue(loggedIn)

        // no forced logout on the main screen: the member's order reminder, queued after it, shows
        val main = openMainScreen()
        // The reminder view becomes visible only if the member is still logged in when the main
        // screen's queued work runs.
        awaitMain { main.findViewById<View>(R.id.telrinex_expand_view).visibility == View.VISIBLE }
        assertTrue(loggedIn)
    }

    /**
     * The cast fails unless the latest dialog is an AlertDialog, so callers wait for one first.
     */
    private fun latestMessage(): String =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Runs the main looper, its clock going forward, until the condition holds. */
    private fun awaitWithClock(condition: () -> Boolean) = awaitMain {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    private fun sentCode(): String = synchronized(StandInServer) { StandInServer.state.verifyCodes.last().code }

    @Test
    fun anUnregisteredPhoneRegistersWithTheSmsCodeAndAWrongCodeIsRefused() {
        val activity = openLogin()
        activity.enterPhone("0987654321")
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals("This phone number is not a member yet. Register it?", latestMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }

        val codeStep = activity.followRoute()
        assertTrue(codeStep.supportFragmentManager.findFragmentById(R.id.id_login_content_frame) is LoginChecksumFragment)
        assertEquals("+886 0987654321", codeStep.findViewById<TextView>(R.id.id_tv_phone_num).text.toString())
        val code = codeStep.findViewById<com.torlanix.base.views.custom.CustomInputTextLayout>(R.id.id_et_checksum).editText

        // Types a code that differs from the sent one: "222222" if the sent code is "111111",
        // otherwise "111111".
        code.setText(if (sentCode() == "111111") "222222" else "111111")
        codeStep.findViewById<View>(R.id.id_btn_next).performClick()
        // The second condition skips the register dialog, which can still be the latest one until
        // the refusal dialog shows.
        awaitWithClock { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true && latestMessage() != "This phone number is not a member yet. Register it?" }
        assertEquals("The verify code is incorrect.", latestMessage())
        // A wrong code must not move on to the password step.
        assertEquals(null, shadowOf(codeStep).peekNextStartedActivity())

        code.setText(sentCode())
        codeStep.findViewById<View>(R.id.id_btn_next).performClick()
        awaitMain { shadowOf(codeStep).peekNextStartedActivity() != null }

        // the password step registers the phone and logs the new member in
        val passwordStep = codeStep.followRoute()
        assertTrue(passwordStep.supportFragmentManager.findFragmentById(R.id.id_login_content_frame) is LoginRegisterFragment)
        setPassword(passwordStep, "newtea88")
        awaitMain { passwordStep.isFinishing }
        assertTrue(loggedIn)
        assertEquals("newtea88", synchronized(StandInServer) { StandInServer.state.findMember("886", "0987654321")!!.password })
    }

    private fun setPassword(step: LoginMainActivity, password: String) {
        step.findViewById<com.torlanix.base.views.custom.CustomInputTextLayout>(R.id.id_et_passwd).editText.setText(password)
        step.findViewById<View>(R.id.id_btn_finish).performClick()
    }

    @Test
    fun aMemberWithoutPasswordResetsItWithTheSmsCodeAndAnInvalidOneIsRefused() {
        val activity = openLogin()
        activity.enterPhone("0922333444")
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }

        // A member with no password skips the password step and goes straight to the SMS code.
        val codeStep = activity.followRoute()
        codeStep.findViewById<com.torlanix.base.views.custom.CustomInputTextLayout>(R.id.id_et_checksum).editText.setText(sentCode())
        codeStep.findViewById<View>(R.id.id_btn_next).performClick()
        awaitMain { shadowOf(codeStep).peekNextStartedActivity() != null }

        val passwordStep = codeStep.followRoute()
        // "tea" has only three letters, fewer than the six the message asks for, so the password
        // is refused.
        setPassword(passwordStep, "tea")
        awaitWithClock { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("The password is 6 to 20 letters or digits.", latestMessage())
        assertFalse(loggedIn)

        setPassword(passwordStep, "tea54321")
        awaitMain { passwordStep.isFinishing }
        assertTrue(loggedIn)
        assertEquals("tea54321", synchronized(StandInServer) { StandInServer.state.findMember("886", "0922333444")!!.password })
    }

    @Test
    fun aResendWaitsForItsCountdownAndStopsAtTheDaysLimit() {
        // Seeds one code for this phone, so the code count starts at 1 and each accepted resend
        // adds one more.
        synchronized(StandInServer) { StandInServer.state.verifyCodes += standin.VerifyCode("886", "0987654321", "123456") }
        // Builds the code step's route directly, so the test opens on that step without going
        // through the phone entry.
        val args = app.announcement.router.member.login.PhoneVerifyRoutes.phoneVerifyRoute(
            "886", 1, "0987654321", "Register", false, false, "", false
        ).args
        val codeStep = openLogin(Intent().putExtras(args))
        val resend = codeStep.findViewById<View>(R.id.oversea_btn_resend_checksum)
        val tip = codeStep.findViewById<TextView>(R.id.oversea_verify_board_tip)

        resend.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(resend.isEnabled)
        // The wait after a send is 30 seconds. Moving the clock 32 seconds passes it with room to
        // spare.
        assertEquals("You can ask again in 30 s", tip.text.toString())
        // the countdown runs out: the member may ask again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32))
        assertTrue(resend.isEnabled)
        assertEquals("", tip.text.toString())
        awaitMain { synchronized(StandInServer) { StandInServer.state.verifyCodes.size } == 2 }

        resend.performClick()
        awaitMain { synchronized(StandInServer) { StandInServer.state.verifyCodes.size } == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32))
        resend.performClick()
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("The code cannot be sent by SMS again today.", latestMessage())
    }

    // A Facebook or LINE account that is not a member yet registers its phone (SocialSignInRegisterFragment).

    /** Opens the login screen, taps the button and gives the token on the sign-in screen it opens. */
    private fun signIn(buttonId: Int, token: String): ActivityController<LoginMainActivity> {
        // Returns the controller, not just the activity, so followStep can send later route
        // intents to this same instance.
        val controller = Robolectric.buildActivity(LoginMainActivity::class.java, Intent()).setup()
        val button = controller.get().findViewById<View>(buttonId)
        awaitMain { button.visibility == View.VISIBLE }
        button.performClick()
        val signIn = shadowOf(controller.get()).nextStartedActivityForResult
        shadowOf(controller.get()).nextStartedActivity // the same start, off the queue of started activities
        shadowOf(controller.get()).receiveResult(signIn.intent, android.app.Activity.RESULT_OK, Intent().putExtra(standin.SignInActivity.EXTRA_TOKEN, token))
        return controller
    }

    /** The login route the screen started last comes back to it as a new intent (singleTop); its step. */
    private fun ActivityController<LoginMainActivity>.followStep(): androidx.fragment.app.Fragment {
        // The step's fragment changes only after the new intent is delivered and the looper is
        // idled.
        awaitMain { shadowOf(get()).peekNextStartedActivity() != null }
        val next = shadowOf(get()).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, next.component?.className)
        newIntent(next)
        shadowOf(Looper.getMainLooper()).idle()
        return get().supportFragmentManager.findFragmentById(R.id.id_login_content_frame)!!
    }

    /** Types the phone on the register step and confirms the dialog that asks to send the code. */
    private fun LoginMainActivity.registerPhone(phone: String) {
        findViewById<EditText>(R.id.login_phone_edit).setText(phone)
        findViewById<View>(R.id.id_btn_next).performClick()
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("We will send a verify code to this number.", latestMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun LoginMainActivity.confirmCode(code: String) {
        findViewById<com.torlanix.base.views.custom.CustomInputTextLayout>(R.id.id_et_checksum).editText.setText(code)
        findViewById<View>(R.id.id_btn_next).performClick()
    }

    @Test
    fun aNewFacebookAccountRegistersItsPhoneWithTheSmsCodeAndLogsIn() {
        val controller = signIn(R.id.id_btn_fb_login, "fb-new-4001")
        val activity = controller.get()
        assertTrue(controller.followStep() is com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment)
        activity.registerPhone("0955666777")

        assertTrue(controller.followStep() is LoginChecksumFragment)
        activity.confirmCode(sentCode())
        awaitMain { activity.isFinishing }
        assertTrue(loggedIn)
        // the new member is the Facebook account's: it logs in with it from now on
        val member = synchronized(StandInServer) { StandInServer.state.findMember("886", "0955666777")!! }
        assertEquals(member.memberId, synchronized(StandInServer) { StandInServer.state.socialTokens["fb-new-4001"] })
    }

    @Test
    fun aNewLineAccountRegistersItsPhoneAndAMembersPhoneIsRefused() {
        synchronized(StandInServer) { StandInServer.state.loginDisplayConfig = mapOf("isEnableFaceBookLogin" to false, "isEnableLineLogin" to true) }
        val controller = signIn(R.id.id_btn_line_login, "line-new-4001")
        val activity = controller.get()
        assertTrue(controller.followStep() is com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment)

        // a member's phone is refused with the back end's message under the field
        activity.registerPhone("0912345678")
        val error = activity.findViewById<TextView>(R.id.login_phone_error)
        awaitMain { error.visibility == View.VISIBLE }
        assertEquals("This phone number is already a member.", error.text.toString())
        // A refused phone starts no next step.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        assertFalse(loggedIn)

        activity.registerPhone("0966777888")
        assertTrue(controller.followStep() is LoginChecksumFragment)
        activity.confirmCode(sentCode())
        awaitMain { activity.isFinishing }
        assertTrue(loggedIn)
    }

    // The login screens a push, a login link and the shop account's sign-in reply open (the main screen's launch actions).

    /** Runs the launch action on a screen and opens the login screen it started. */
    private fun launch(action: (app.announcement.LaunchIntentHandler) -> () -> Boolean): LoginMainActivity {
        // A plain Activity stands in for the main screen. The handler holds it only through a
        // WeakReference, so the local variable keeps it alive while the action runs.
        val main = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The builder returns the action, and calling it runs the launch. Its Boolean result is
        // not used here.
        action(app.announcement.LaunchIntentHandler(java.lang.ref.WeakReference(main)))()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, next.component?.className)
        return openLogin(next)
    }

    private fun LoginMainActivity.step() = supportFragmentManager.findFragmentById(R.id.id_login_content_frame)

    @Test
    fun aLoginPushAndALoginLinkOpenTheLoginScreen() {
        val push = android.os.Bundle().apply {
            // A notification message of type "Login" with empty extras, passed under the key that
            // NotificationAction reads.
            putParcelable("com.torlanix.gcm.notify.message", com.torlanix.data.model.NotifyMessage("Login", null, android.os.Bundle()))
        }
        assertTrue(launch { app.announcement.NotificationAction(it, push) }.step() is com.torlanix.module.login.main.LoginMainFragment)
        val link = Intent().setData(android.net.Uri.parse("https://127.0.0.1:18443/v2/Login?returnUrl=x"))
        assertTrue(launch { app.announcement.SchemeAction(it, link) }.step() is com.torlanix.module.login.main.LoginMainFragment)
    }

    private fun signInReply(token: String) =
        Intent().setData(android.net.Uri.parse("shopref://ThirdPartyAuth?access_token=$token&state=x"))

    @Test
    fun theShopAccountsSignInReplyLogsInWithItsToken() {
        val activity = launch { app.announcement.SchemeAction(it, signInReply("store-card-3001")) }
        // The reply opens a step that logs in with the token from the link, with no further input
        // from the user.
        assertTrue(activity.step() is com.torlanix.module.login.fragments.AuthTokenLoginFragment)
        awaitMain { activity.isFinishing }
        assertTrue(loggedIn)
    }

    @Test
    fun aRefusedSignInReplyShowsTheMessage() {
        val activity = launch { app.announcement.SchemeAction(it, signInReply("stranger")) }
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("This store card cannot log in to the shop.", latestMessage())
        assertFalse(loggedIn)
        // After the refusal the screen stays open with the message instead of closing.
        assertFalse(activity.isFinishing)
    }
}
