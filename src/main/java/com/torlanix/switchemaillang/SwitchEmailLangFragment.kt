/*
 * Lets the user pick the email language from a radio list and passes each pick to EmailLangStore.
 * onViewCreated builds one button per language found in both AppConfig.supportedLanguages and the
 * locale settings' available list. It gives the current email language a fixed id, checks that
 * button, and only then attaches the listener. Each later pick is saved through EmailLangHelper.
 * When the network is up, the pick also goes to the store, with a flag telling whether it differs
 * from the starting language.
 */
package com.torlanix.switchemaillang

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
import app.core.rx.CompositeDisposableHelper
import app.announcement.core.util.ext.ThemeColorHelper
import app.announcement.base.ui.theme.ThemeColors
import app.ui.helper.UiHelper
import app.announcement.emaillang.EmailLangHelper
import app.announcement.emaillang.EmailLangRepository
import app.announcement.emaillang.EmailLangStore

import java.util.LinkedHashMap

class SwitchEmailLangFragment : ActionBarFragment() {

    /**
     * Created on first use, after the fragment is attached, so context is read then; the store
     * below wraps this same helper instance.
     */
    private val emailHelper = lazy { EmailLangHelper(context) }
    private val emailStore = lazy { EmailLangStore(EmailLangRepository(context, emailHelper.value)) }
    private val pageCache = lazy { CompositeDisposableHelper() }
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

        // The close icon is tinted with the sub-theme color, with default_sub_theme_color passed
        // as the default resource.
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
        val switchEmailLangs = LinkedHashMap<String, Map<String, String>>()
        // keep only the configured languages that are available for switching
        val availableLanguages = settings.availableLanguages
        for ((key, value) in AppConfig.supportedLanguages) {
            if (availableLanguages.contains(key)) {
                switchEmailLangs[key] = value
            }
        }
        switchEmailLangs.entries.forEach { it ->
            val radioButton = LayoutInflater.from(context).inflate(R.layout.switch_lang_radio_option, mView, false) as RadioButton
            radioButton.text = it.value["display"]
            radioButton.tag = it.key
            mRadioGroup.addView(radioButton)
            if (it.key == emailHelper.value.getEmailLang()) {
                // The fixed id lets the listener tell a return to the starting language from a
                // real change; check() runs before the listener exists, so this initial selection
                // sends no update.
                radioButton.id = R.id.change_lang_before_radio_btn
                mRadioGroup.check(radioButton.id)
            }
        }

        mRadioGroup.setOnCheckedChangeListener { _, id ->
            val unChangedFuncName = "Setting"
            // Example: starting on the marked language, picking another gives true, and picking
            // the marked one again gives false.
            val considerLangChange = if (id == R.id.change_lang_before_radio_btn) false else true

            // The tag holds the language key set when the buttons were built, so no lookup table
            // is needed.
            val langValue = mRadioGroup.findViewById<RadioButton>(id).tag as String
            emailHelper.value.setEmailLang(langValue, activity)

            // Offline, setEmailLang above still runs but the store update is skipped and not
            // retried here.
            if (UiHelper.isNetworkAvailable(requireContext())) {
                emailStore.value.updateEmailLang(unChangedFuncName, considerLangChange)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.getInstance().sendScreenView(getString(R.string.fa_view_type_switch_notification_language),
                            getString(R.string.actionbar_title_switch_lang), null, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the Rx disposables tracked by pageCache when the fragment leaves its activity.
        pageCache.value.disposables.clear()
    }
}
