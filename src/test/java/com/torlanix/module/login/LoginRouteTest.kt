package com.torlanix.module.login

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.announcement.base.config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import testsupport.awaitMain
import testsupport.openMainScreen

@RunWith(RobolectricTestRunner::class)
class LoginRouteTest {

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() {
        // The flag is a shared setting in AppConfig.AppSession, so it is turned off before the
        // next test runs.
        AppConfig.AppSession.forceLoginEnabled = false
        StandInServer.stop()
    }

    @Test
    fun theForceLoginDialogOpensTheLoginScreen() {
        AppConfig.AppSession.forceLoginEnabled = true
        val activity = openMainScreen()
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.text == "Log in" }

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Runs the work that the tap posted to the main looper, so any start it makes is queued
        // before the queue is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Drains every started intent until the first null, because the route may start more than
        // one screen; only the last one must be the login screen.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(LoginMainActivity::class.java.name, started.lastOrNull())
    }
}
