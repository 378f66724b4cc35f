/*
 * Lets the user pick the app language from a radio list of the languages found in both
 * AppConfig.supportedLanguages and the locale settings' available list, in config order. The
 * button whose key equals getSwitchLanguage2() is checked before the listener is set, so that
 * initial check changes nothing. Each later pick goes through LocaleSettings, which applies the
 * language to the activity, clears the switch language and records the user-selected language,
 * with no network step. The toolbar's close icon finishes the host activity.
 */
package com.torlanix.switchlang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.widget.Toolbar

import com.torlanix.base.views.appcompat.ActionBarFragment

import app.announcement.R
import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig
import app.settings.locale.LocaleSettings
import app.announcement.core.util.ext.ThemeColorHelper
import app.announcement.base.ui.theme.ThemeColors
import app.ui.helper.UiHelper

import java.util.LinkedHashMap

class SwitchLangFragment : ActionBarFragment() {

    private lateinit var mView: ViewGroup
    private lateinit var mRadioGroup: RadioGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.switch_lang_fragment, container, false) as ViewGroup

        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setActionBarTitle(getString(R.string.actionbar_title_switch_lang))

        val toolbar = activity?.findViewById<Toolbar?>(R.id.toolbar)

        val close_icon = UiHelper.createIconDrawable(context, iconRes = R.string.icon_common_close,
                color = ThemeColorHelper.getInstance().getColor(ThemeColors.getSubThemeColor(), R.color.default_sub_theme_color))
        toolbar?.navigationIcon = close_icon
        toolbar?.setNavigationOnClickListener { this.activity?.finish() }

        setToolbar(toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRadioGroup = mView.findViewById(R.id.switch_lang_radio_group)

        val settings = LocaleSettings(requireContext())
        // LinkedHashMap keeps entries in the order AppConfig.supportedLanguages yields them, which
        // becomes the button order.
        val switchlangs = LinkedHashMap<String, Map<String, String>>()
        // keep only the configured languages that are available for switching
        val availableLanguages = settings.availableLanguages
        for ((key, value) in AppConfig.supportedLanguages) {
            if (availableLanguages.contains(key)) {
                switchlangs[key] = value
            }
        }
        switchlangs.entries.forEach { it ->
            val radioButton = LayoutInflater.from(context).inflate(R.layout.switch_lang_radio_option, mView, false) as RadioButton
            radioButton.text = it.value["display"]
            radioButton.tag = it.key
            // RadioGroup gives a child without an id a generated one when it is added, so check()
            // below has a real id to use.
            mRadioGroup.addView(radioButton)
            if (it.key == settings.getSwitchLanguage2()) {
                mRadioGroup.check(radioButton.id)
            }
        }

        mRadioGroup.setOnCheckedChangeListener { _, id ->
            val langValue = mRadioGroup.findViewById<RadioButton>(id).tag as String
            // A new LocaleSettings is built for each change from the current context.
            val localeSettings = LocaleSettings(requireContext())
            localeSettings.applyLanguage(langValue, activity)
            // After the language is applied, the switch language is reset to null and the pick is
            // stored as the user's own choice.
            localeSettings.setSwitchLanguage(null)
            localeSettings.setUserSelectedLang(langValue)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so each return to the screen counts as a view.
        Analytics.getInstance().sendScreenView(getString(R.string.fa_view_type_switch_language), getString(R.string.actionbar_title_switch_lang), null, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
