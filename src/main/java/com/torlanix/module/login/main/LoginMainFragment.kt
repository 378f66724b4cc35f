/*
 * Drives the main login screen: it builds a LoginPageView from module config, an activity-scoped
 * LoginViewModel and a LINE LoginDelegate, then ties that view's parts to the fragment lifecycle.
 * onAttach must fill the config fields before onCreateView reads them. When verifySuccess turns
 * true, an analytics event is logged for the login method that finished. Between onStart and
 * onStop the fragment is subscribed to EventBus with sticky delivery. A ThirdPartyLoginEvent
 * posted by the OAuth web page is therefore consumed here and starts the third-party login
 * request. onStart also hides the soft keyboard, and onPause restores the window's earlier input
 * mode.
 */
package com.torlanix.module.login.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig.AppSession
import app.announcement.base.facebook.EventLogger
import app.base.id.IdManager
import app.ui.helper.UiHelper
import app.login.LoginStrings
import app.login.LoginViewModel
import app.core.module.login.R
import app.core.module.login.config.LoginConfig
import app.login.manager.ImageLoaderManager
import app.core.module.login.manager.ToolbarManager
import app.login.main.LoginPageView
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.models.ThirdPartyLoginEvent
import de.greenrobot.event.EventBus

class LoginMainFragment : AbstractLoginFragment() {
    private lateinit var loginMainView: LoginPageView
    private lateinit var loginDelegate: LoginDelegate

    /**
     * Window soft-input mode captured in onStart and put back in onPause.
     */
    private var savedSoftInputMode = 0

    // Values from LoginConfig
    private var versionCode = 0
    private lateinit var mVersionName: String
    private lateinit var mFbComponent: EventLogger
    private lateinit var mIdManager: IdManager
    private lateinit var mainViewModel: LoginViewModel

    /**
     * Results go to the LINE delegate while the view model reports a social link; otherwise they
     * go to the result handler, and are dropped if that handler is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mainViewModel.isSocialLinked()) {
            loginDelegate.onActivityResult(requestCode, resultCode, data)
        } else {
            resultHolder().resultHandler?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        // The cast throws if the module config is not a LoginConfig; the fields are filled before
        // super.onAttach so they are ready for onCreateView.
        val loginConfig = UiHelper.getModuleConfig() as LoginConfig
        versionCode = loginConfig.versionCode
        mVersionName = loginConfig.versionName
        mIdManager = loginConfig.idManager
        mFbComponent = loginConfig.fbComponent

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu below is never called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Runs after super has built the menu, so the host toolbar's items are cleared whenever
        // the menu is disabled for the session.
        if (!AppSession.isMenuEnabled()) {
            ToolbarManager.getInstance().let {
                it.hostToolbarHelper?.clearMenu()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.login_main_view, container, false)
        // Scoped to the activity, so other fragments in the same activity see this same view model
        // instance.
        mainViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)

        loginDelegate = LoginDelegate.Factory.create()

        loginMainView =
            LoginPageView(
                AppSession.getShopId(),
                mVersionName,
                rootView,
                this,
                this.hostActivity(),
                loginManager(),
                ImageLoaderManager.getInstance(),
                progressBarManager(),
                mIdManager,
                mFbComponent,
                loginDelegate,
                mainViewModel,
            )
        // Registered with the host activity for each new view; unregistered in onDestroyView.
        loginMainView.loginSessionStore
            .register(loginMainView.hostActivity)

        // Observed with the view's lifecycle, so the observer is removed with the view. Null or
        // false values are ignored. For true, only the first matching branch logs. Logged-in logs
        // the facebook method with the elapsed time. Social-linked logs line. Phone-bound and not
        // yet loaded logs shop account with no time, plus a shop-account event. The clear event
        // fires for any true value, even if no branch matched.
        mainViewModel.verifySuccess.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it == true) {
                // Read once, before the branches, so the facebook and line events report the same
                // measurement.
                val mLoginPerformanceTime = loginMainView.faManager.elapsed()

                if (loginMainView.viewModel.isLoggedIn()) {
                    Analytics.getInstance().logLoginStatus(
                        loginMainView.context.getString(
                            LoginStrings.fa_login_method_facebook,
                        ),
                        loginMainView.context.getString(
                            LoginStrings.fa_login_status_finish,
                        ),
                        mLoginPerformanceTime,
                    )
                } else if (loginMainView.viewModel.isSocialLinked()) {
                    Analytics.getInstance().logLoginStatus(
                        loginMainView.context.getString(
                            LoginStrings.fa_login_method_line,
                        ),
                        loginMainView.context.getString(
                            LoginStrings.fa_login_status_finish,
                        ),
                        mLoginPerformanceTime,
                    )
                } else if (loginMainView.viewModel.isPhoneBound() && !loginMainView.viewModel.loaded) {
                    Analytics.getInstance().logLoginStatus(
                        loginMainView.context.getString(
                            LoginStrings.fa_login_method_shop_account,
                        ),
                        loginMainView.context.getString(
                            LoginStrings.fa_login_status_finish,
                        ),
                        null,
                    )

                    Analytics.getInstance().logShopAccountLogin(loginMainView.context)
                }

                mainViewModel.triggerClearEvent()
            }
        })

        return rootView
    }

    /**
     * Releases the result handler, if any, and the presenter when the fragment itself is
     * destroyed, which comes after the view is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        resultHolder().resultHandler?.onDestroy()
        loginMainView.presenter.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loginMainView.loginSessionStore.unregister()
    }

    /**
     * Called on the main thread for ThirdPartyLoginEvent while subscribed; because the
     * subscription is sticky, an event posted while the fragment was stopped arrives on the next
     * onStart.
     */
    fun onEventMainThread(e: ThirdPartyLoginEvent?) {
        // Debug message and caller frame are computed, but nothing is printed
        val logMessage = " ---> onEventMainThread ThirdPartyLogin: " + LoginPageView::class.java.simpleName
        val stackTrace = Throwable().stackTrace
        if (stackTrace != null && stackTrace.size > 2) {
            if (logMessage.isEmpty()) {
                stackTrace[1].className
                stackTrace[1].methodName
            } else {
                stackTrace[1].className
                stackTrace[1].methodName
            }
        }
        // Removing the sticky event keeps the next registerSticky from delivering it again and
        // repeating the login request.
        EventBus.getDefault().removeStickyEvent(e)
        loginMainView.presenter.requestThirdPartyLogin(loginMainView.thirdPartyAuthHelper)
    }

    override fun onPause() {
        super.onPause()
        val nowActivity = requireActivity()
        // Restores the mode saved in onStart. The auth helper's disposables are cleared and the
        // keyboard is dismissed while the screen is not in the foreground.
        nowActivity.window.setSoftInputMode(savedSoftInputMode)
        loginMainView.authHelper.compositeDisposable.clear()
        loginMainView.phoneNumberInput.dismissKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // A screen view is logged on every resume, including returns from other screens.
        Analytics.getInstance().logScreenView(getString(LoginStrings.fa_login), null, null, false)
    }

    override fun onStart() {
        super.onStart()
        val window = requireActivity().window
        // Saved before it is overridden so that onPause can restore it; swapping these two steps
        // would save the hidden mode instead.
        savedSoftInputMode = window.attributes.softInputMode
        val nowActivity = requireActivity()
        nowActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // registerSticky immediately delivers any pending sticky ThirdPartyLoginEvent to
        // onEventMainThread.
        EventBus
            .getDefault()
            .registerSticky(this)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with registerSticky in onStart; a sticky event posted while stopped stays pending
        // until the next start.
        EventBus
            .getDefault()
            .unregister(this)
    }
}
