package com.torlanix.module.login.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.announcement.base.facebook.EventLogger
import app.base.facebook.FacebookLoginHelper
import app.core.rx.CompositeDisposableHelper
import app.login.LoginFlagListener
import app.login.manager.FaTrackingManager
import app.login.manager.ProgressBarManager
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.RouteMeta

/** A step of the login flow, shown by LoginMainActivity, whose tracking and progress bar it shares. */
abstract class AbstractLoginFragment : Fragment() {
    lateinit var hostActivity: FragmentActivity

    /** What the after-login work of this step keeps its requests in. */
    val mCompositeDisposableHelper = CompositeDisposableHelper()

    fun hostActivity(): FragmentActivity = requireActivity()

    fun loginManager(): FaTrackingManager = (requireActivity() as LoginMainActivity).faTrackingManager

    fun progressBarManager(): ProgressBarManager = (requireActivity() as LoginMainActivity).progressBarManager

    // the same under the names the set-password step calls
    fun progressHelper(): ProgressBarManager = progressBarManager()
    fun getActivityOrNull(): FragmentActivity? = activity
    fun addRouteParams(meta: RouteMeta) = prepareRoute(meta)
    // and under the names the social register step calls
    val loadingIndicator: ProgressBarManager get() = progressBarManager()
    fun attachRouteMeta(meta: RouteMeta) = prepareRoute(meta)

    /** Holds the handler of a Facebook sign-in started from this screen. */
    /** A login route from a step goes through the same flags as the login screen's. */
    fun prepareRoute(meta: RouteMeta) {
        meta.withOption(LoginFlagListener)
    }

    fun resultHolder(): FacebookLoginHelper = EventLogger.getInstance().facebookLoginHelper
}
