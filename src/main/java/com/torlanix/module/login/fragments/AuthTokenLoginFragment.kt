/*
 * Runs a token-based third-party login screen that shows an animated waiting message while it
 * works. On start it either sends the auth token from its navigation arguments to
 * ThirdPartyLoginFlowViewModel or, when there is no token, opens the third-party web login page.
 * The view model's LiveData drives the rest: an error message opens a dialog that falls back to
 * web login, a login result goes to LoginResultHandler, and the registration and verification
 * flags feed analytics through LoginObserver. The activity-scoped LoginViewModel is shared state,
 * and its loaded flag decides whether a verify success still sends login analytics. onCreateView
 * must assign mainViewModel before onStart uses it.
 */
package com.torlanix.module.login.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.announcement.analytics.Analytics
import app.base.config.LoginType
import app.base.config.thirdparty.LoginCallback
import app.login.manager.LoginMainManager as AppSession
import app.core.rx.CompositeDisposableHelper
import app.ui.helper.UiHelper
import com.torlanix.base.views.appcompat.ActionBarFragment
import app.login.LoginViewModel
import com.torlanix.module.login.R
import app.login.manager.FaTrackingManager
import app.core.module.login.manager.ToolbarManager
import app.login.repository.LoginRepository
import com.torlanix.module.login.result.LoginResultHandler
import app.thirdpartylogin.ThirdPartyLoginFlowViewModel
import app.thirdpartylogin.ThirdPartyLoginViewModelFactory
import com.torlanix.nineyirouter.RouteMeta
import app.router.builder.RouteBuilder
import app.router.RouteKeys as RouteNames
import androidx.navigation.NavArgsLazy
import app.router.args.LoginArgsHolder
import app.router.args.WebLoginParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthTokenLoginFragment : ActionBarFragment() {

    /**
     * Looked up from the current view on each read; null when there is no view.
     */
    private val waitingTextView: TextView?
        get() = view?.findViewById<TextView>(R.id.independent_login_view_auth_waiting_textview)
    /**
     * SupervisorJob keeps one cancelled child from ending the scope, and onDestroyView cancels
     * only the children, so the scope can still launch for a later view. Dispatchers.Main lets
     * setLoadingText write to the TextView.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Holds the waiting animation that onStart launches. onStop cancels it, and the next onStart
     * replaces it.
     */
    private var loginJob: Job? = null
    /** The web login page took the login over; a return from it starts neither login again. */
    private var webLoginOpened = false

    // Cycles the waiting message through zero to three trailing dots every 500 ms
    private suspend fun setLoadingText() {
        // The message is read once. The loop never returns and ends only when cancellation
        // interrupts delay. One cycle shows zero, one, two and three dots, taking 2 seconds.
        val waitingText = getString(R.string.login_sso_waiting_message)
        while (true) {
            for (i in 0..3) {
                waitingTextView?.text = "$waitingText${".".repeat(i)}"
                delay(500)
            }
        }
    }

    /**
     * The repository is created only when the view model factory first runs.
     */
    private val ssoServiceLazy = lazy { LoginRepository() }
    /**
     * Collects Rx subscriptions. It is shared with the factory and every LoginResultHandler, and
     * onStop clears it.
     */
    private val loginCache = CompositeDisposableHelper()
    /**
     * The view model is stored in this fragment's own ViewModelStore, so it lives with the
     * fragment rather than the activity.
     */
    private val ssoViewModelLazy: Lazy<ThirdPartyLoginFlowViewModel> = createViewModelLazy(
        viewModelClass = ThirdPartyLoginFlowViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            ThirdPartyLoginViewModelFactory(
                ssoServiceLazy.value,
                loginCache
            )
        }
    )

    /**
     * Arguments are parsed on first read, in onStart. A fragment created without arguments throws
     * IllegalStateException there.
     */
    private val loginArgsLazy = NavArgsLazy(LoginArgsHolder::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private lateinit var mainViewModel: LoginViewModel

    private fun getSsoViewModel(): ThirdPartyLoginFlowViewModel {
        return ssoViewModelLazy.value
    }

    /**
     * navigate's result is kept in webLoginOpened, so a later onStart skips both login branches.
     * If navigation returns false, the flag is cleared and the next start tries again.
     */
    private fun navigateToThirdPartyWebLogin() {
        val meta: RouteMeta = RouteBuilder.build(RouteNames.routingIndependentThirdPartyLoginWebFragment)
        meta.withArgs(WebLoginParams(null, true))
        meta.hybridSuccessCallback {
            setCallback { }
        }
        webLoginOpened = meta.navigate(activity, null)
    }

    private fun showLoginDialog(
        context: Context?,
        message: String,
        action: () -> Unit,
    ) {
        // The title is empty and no second listener is given. Only the positive button runs
        // action.
        UiHelper.showAlertDialog(
            context,
            "",
            message,
            DialogInterface.OnClickListener { _, _ -> action() },
            null,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the title is never set.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        ToolbarManager.getInstance().pageListener?.onPrepareToolbar()
        ToolbarManager.getInstance().pageListener?.onToolbarCreated()
        setActionBarTitle(getString(R.string.login_sso_waiting_title))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Null messages are ignored. Each non-null message opens a dialog whose button opens the
        // web login page.
        getSsoViewModel().errorMessage.observe(viewLifecycleOwner) {
            it?.let {
                showLoginDialog(context, it) {
                    navigateToThirdPartyWebLogin()
                }
            }
        }

        getSsoViewModel().newRegisterEvent.observe(viewLifecycleOwner, LoginObserver(0, this))

        // Each non-null result gets a new handler built with the current context and session.
        getSsoViewModel().loginResult.observe(viewLifecycleOwner) {
            it?.let {
                LoginResultHandler(
                    context,
                    AppSession.getInstance(),
                    loginCache
                )
                    .handle(it.response, it.params)
            }
        }

        getSsoViewModel().isNewRegistered.observe(viewLifecycleOwner, LoginObserver(1, this))

        // Scoped to the activity, so loaded and verifySuccess outlive this fragment's view.
        mainViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
        mainViewModel.verifySuccess.observe(viewLifecycleOwner, LoginObserver(2, this))

        return inflater.inflate(R.layout.independent_login_view, container, false)
    }

    // type 0: new register event, 1: new-registered flag, 2: verify success
    private class LoginObserver(
        private val type: Int,
        private val fragment: AuthTokenLoginFragment
    ) : Observer<Any> {
        /**
         * For example, if isNewRegistered emits true, loaded becomes true. A later verifySuccess
         * of true then skips the login events but still calls triggerClearEvent.
         */
        override fun onChanged(obj: Any?) {
            when (type) {
                0 -> {
                    if (obj == true) {
                        Analytics.getInstance().sendRegisterEvent(
                            fragment.context?.getString(R.string.fa_login_method_shop_account),
                            fragment.context?.getString(R.string.fa_login_status_finish),
                            null
                        )
                        Analytics.getInstance().sendRegisterCompleteEvent(fragment.context)
                    }
                }
                1 -> {
                    (obj as Boolean?)?.let {
                        fragment.mainViewModel.loaded = it
                    }
                }
                2 -> {
                    if (obj == true) {
                        if (!fragment.mainViewModel.loaded) {
                            val event =
                                FaTrackingManager.getInstance().getDuration()
                            Analytics.getInstance().sendLoginEvent(
                                fragment.getString(R.string.fa_login_method_shop_account),
                                fragment.getString(R.string.fa_login_status_finish),
                                event
                            )
                            Analytics.getInstance().sendLoginCompleteEvent(fragment.context)
                        }
                        // Runs for every true verify, whatever loaded holds.
                        fragment.mainViewModel.triggerClearEvent()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cancelling children also stops the waiting animation if onStop has not already.
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val loginCallback = LoginCallback(requireContext()).setup()

        //判斷有無 token
        if (webLoginOpened) {
            // back from the web login page, which has the login now
        } else if (loginArgsLazy.value.authToken.isNotBlank()) {
            val context = context
            val faTrackingManager = FaTrackingManager.getInstance()
            // The reset comes before start, so the duration counts only this login attempt.
            faTrackingManager.reset()
            faTrackingManager.start()
            Analytics.getInstance().sendLoginEvent(
                context?.getString(R.string.fa_login_method_shop_account),
                context?.getString(R.string.fa_login_status_start),
                null
            )
            mainViewModel.setLoginType(LoginType.ThirdParty)
            // The trailing lambda handed to the view model opens the web login page.
            getSsoViewModel().doThirdPartyLogin(loginArgsLazy.value.authToken, loginCallback) { navigateToThirdPartyWebLogin() }
        } else {
            navigateToThirdPartyWebLogin()
        }
        // Launched in all three branches, including the return from the web login page.
        loginJob = coroutineScope.launch { setLoadingText() }
    }

    override fun onStop() {
        super.onStop()
        loginJob?.cancel()
        // Drops pending Rx subscriptions, so their results are not handled while the fragment is
        // stopped.
        loginCache.disposables.clear()
    }
}
