/*
 * Shows the member-zone tab: the action-bar title, a list of setting rows fetched for the shop,
 * and a login or logout button. onViewCreated starts a coroutine tied to the view's lifecycle. It
 * loads the setting list and inflates one row for each setting type it knows, and each row opens
 * its fragment by route. onResume redraws the account button every time the tab comes back, so its
 * label and action follow the login manager's current state.
 */
package com.torlanix.memberzone.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.announcement.base.config.AppConfig
import app.announcement.base.config.AppConfig.AppSession
import app.announcement.router.member.login.PhoneVerifyRoutes
import app.api.coroutines.ApiClientCoroutines
import app.base.util.ui.AppUtils
import app.common.util.ext.reportError
import app.core.config.toggle.FeatureToggleKey
import app.login.di.DaggerLoginComponent
import app.settings.items.EmailLanguageItem
import app.settings.items.ItemWithIcon
import app.settings.items.SettingItem
import app.router.builder.RouteBuilder
import app.ui.helper.UiHelper
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.switchlang.SwitchLangFragment
import kotlinx.coroutines.launch

/**
 * The member zone, a top-level tab: the shop's member-zone settings (GET /webapi/Sidebar/GetSettingList),
 * each row opening its screen, and the login for a guest or the log out for a member.
 */
class MemberZoneFragmentV2 : ActionBarFragment() {

    /**
     * Looked up again on each access instead of being stored; the cast throws if the login
     * component is not a DaggerLoginComponent.
     */
    private val loginManager get() = (AppUtils.getLoginComponent() as DaggerLoginComponent).loginManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_v2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the title as LoginSimpleFragment picks it
        setActionBarTitle(getString(if (AppSession.isFeatureEnabled(FeatureToggleKey.LocationMember) || AppSession.isFeatureEnabled(FeatureToggleKey.MemberModule)) {
            // Chosen when either LocationMember or MemberModule is enabled;
            // actionbar_title_memberzone is used only when both are off.
            R.string.memberzone_actionbar_title
        } else {
            R.string.actionbar_title_memberzone
        }))
        val list = view.findViewById<LinearLayout>(R.id.memberzone_setting_list)
        // The view's lifecycle scope cancels the load when the view is destroyed, so no rows are
        // added to a list that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A reply with null data becomes an empty list, which adds no rows and raises no
                // error.
                val settings = UiHelper.unwrapResponse(ApiClientCoroutines.cdnClient.getMemberZoneSettingList(AppConfig.getShopId())).data.orEmpty()
                for (setting in settings) {
                    val title = setting.title.orEmpty()
                    // Only AppLanguage and EmailLanguage make rows, and any other type reaches
                    // continue and is skipped. For example, [AppLanguage, Foo, EmailLanguage]
                    // gives two rows, in the server's order.
                    val (item: SettingItem, screen: Class<out Fragment>) = when (setting.type) {
                        "AppLanguage" -> ItemWithIcon(R.drawable.ic_memberzone_setting, title) to SwitchLangFragment::class.java
                        "EmailLanguage" -> EmailLanguageItem(title) to SwitchEmailLangFragment::class.java
                        else -> continue
                    }
                    // Inflated with attachToRoot false so that the row gets the list's layout
                    // params without being added twice; it is added explicitly below.
                    val row = layoutInflater.inflate(R.layout.memberzone_setting_item, list, false) as TextView
                    row.text = item.title
                    // a row without an icon keeps the icon's room, so the rows' texts line up
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconRes().takeIf { it != 0 } ?: R.drawable.ic_memberzone_none, 0, 0, 0)
                    // Each tap builds a fresh empty Bundle and navigates by the fragment class's
                    // name, so these screens get no arguments.
                    row.setOnClickListener { RouteBuilder.createFragmentRoute(screen.name, Bundle()).navigate(context) }
                    list.addView(row)
                }
            } catch (e: Throwable) {
                // Any failure, whether in the fetch or while rows are being built, is reported
                // here; rows added before the failure stay on screen.
                reportError(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Redrawn on every resume because the login state can change on another screen, such as
        // the phone-verify route.
        showAccountButton()
    }

    private fun showAccountButton() {
        // requireView is used here because onResume runs only after onCreateView has returned this
        // fragment's view.
        val button = requireView().findViewById<Button>(R.id.memberzone_login_button)
        if (loginManager.isLoggedIn) {
            button.setText(R.string.memberzone_logout)
            button.setOnClickListener {
                loginManager.logout()
                // After logout the method calls itself, which swaps the label and listener to the
                // login state without waiting for the next resume.
                showAccountButton()
            }
        } else {
            button.setText(R.string.memberzone_login)
            button.setOnClickListener { PhoneVerifyRoutes.get().navigate(context, null) }
        }
    }
}
