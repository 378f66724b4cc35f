/*
 * Shows a simple login screen with one phone-login button. The action bar title depends on feature
 * toggles. onCreateView binds btnLogin, which onActivityCreated then configures, so that order
 * must hold. Each resume either closes the hosting activity when the user is already logged in or
 * records a screen view.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.memberzone.v2.MemberZoneFragmentV2
import com.torlanix.module.login.ui.LoginAppButton
import app.base.util.isLoggedIn
import app.announcement.BottomNavigationHelper
import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig.AppSession
import app.core.config.toggle.FeatureToggleKey
import app.shared.base.util.navigation.FragmentRouteTarget
import app.shared.module.login.R
import app.login.button.mode.PhoneLoginAppMode
import app.router.builder.RouteBuilder

open class LoginSimpleFragment : ActionBarFragment() {

    /**
     * Bound in onCreateView; it must not be read before the view exists.
     */
    lateinit var btnLogin: LoginAppButton

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = context
        PreferenceManager.getDefaultSharedPreferences(context)
        // Either toggle being on selects the member-zone title string; otherwise the other title
        // resource is used.
        val actionBarTitle: String = if (AppSession.isFeatureEnabled(FeatureToggleKey.LocationMember) || AppSession.isFeatureEnabled(FeatureToggleKey.MemberModule)) {
            context!!.getString(app.shared.R.string.memberzone_actionbar_title)
        } else {
            context!!.getString(app.shared.R.string.actionbar_title_memberzone)
        }
        setActionBarTitle(actionBarTitle)
        BottomNavigationHelper.syncBottomNavigation(activity)

        val loginAppButton = btnLogin
        // Puts the button into phone-login mode before its click handler is set.
        loginAppButton.setLoginAppMode(PhoneLoginAppMode(requireContext()))

        // Tapping opens MemberZoneFragmentV2 through a fragment route with an empty bundle.
        loginAppButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                (RouteBuilder.createFragmentRoute(MemberZoneFragmentV2::class.java.name, Bundle()) as FragmentRouteTarget)
                        .navigate(getContext())
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.login_simple, container, false)
        btnLogin = view.findViewById(R.id.btn_login)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so returning here after a successful login closes the
        // activity instead of showing the button again.
        if (isLoggedIn()) {
            val activity = activity
            activity?.finish()
        } else {
            Analytics.getInstance().sendScreenView(getString(R.string.fa_vip_member), null, null, false)
        }
    }
}
