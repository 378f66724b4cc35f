package com.torlanix.module.login.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.announcement.base.facebook.EventLogger
import app.base.facebook.FacebookLoginHelper
import app.login.manager.FaTrackingManager
import app.login.manager.ProgressBarManager
import com.torlanix.module.login.LoginMainActivity

/** A step of the login flow, shown by LoginMainActivity, whose tracking and progress bar it shares. */
abstract class AbstractLoginFragment : Fragment() {
    fun hostActivity(): FragmentActivity = requireActivity()

    fun loginManager(): FaTrackingManager = (requireActivity() as LoginMainActivity).faTrackingManager

    fun progressBarManager(): ProgressBarManager = (requireActivity() as LoginMainActivity).progressBarManager

    /** Holds the handler of a Facebook sign-in started from this screen. */
    fun resultHolder(): FacebookLoginHelper = EventLogger.getInstance().facebookLoginHelper
}
