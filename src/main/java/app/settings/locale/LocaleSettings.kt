package app.settings.locale

import android.content.Context
import android.content.res.Resources
import android.os.Build
import app.preference.GsonPreference
import app.preference.PreferenceDelegate
import app.preference.SyncMode
import app.announcement.base.config.AppConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal

class LocaleSettings(context: Context) {

    private val prefsLazy = lazy { context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE) }

    private fun getPreferences() = prefsLazy.value

    /**
     * Defaults are evaluated when the delegates are built, so AppConfig must already hold its
     * values at construction.
     */
    var availableLangs by PreferenceDelegate(getPreferences(), "com.torlanix.app.shop.available.langs", HashSet(AppConfig.availableLangsFromSystem))

    var defaultLanguage by PreferenceDelegate(getPreferences(), "com.torlanix.app.shop.default.lang", AppConfig.defaultLanguageFromSystem)

    /**
     * Reads the device-wide configuration, not the app's resources, so an in-app language switch
     * never changes this value; from API 24 only the first locale counts.
     */
    val systemLanguage: String
        get() = if (Build.VERSION.SDK_INT >= 24) {
            Resources.getSystem().configuration.locales.get(0).toLanguageTag()
        } else {
            @Suppress("DEPRECATION")
            Resources.getSystem().configuration.locale.toLanguageTag()
        }

    var switchLanguage by PreferenceDelegate(getPreferences(), "com.torlanix.app.switch.lang", systemLanguage)

    val switchLanguage2: String
        get() = switchLanguage

    var isSwitchLangEnable by PreferenceDelegate(getPreferences(), "com.torlanix.app.shop.switch.lang.status", false)

    var isSwitchCurrencyEnable by PreferenceDelegate(getPreferences(), "com.torlanix.app.shop.switch.currency.status", false)

    var availableCurrency by PreferenceDelegate(getPreferences(), "com.torlanix.app.shop.available.currency", HashSet(AppConfig.availableCurrencyFromApi))

    /**
     * Falls back to an empty string when no sales market info is loaded.
     */
    var baseCurrency by PreferenceDelegate(getPreferences(), "com.torlanix.app.default.base.currency", AppConfig.salesMarketInfo?.baseCurrency ?: "")

    // Default is supplied lazily from the current base currency
    var switchCurrency by PreferenceDelegate(getPreferences(), "com.torlanix.app.switch.base.currency", { baseCurrency }, SyncMode.SYNC)

    var salesMarketCountryCode by PreferenceDelegate(getPreferences(), "com.torlanix.app.salemarket.country.code", AppConfig.salesMarketInfo?.countryCode ?: "")

    /**
     * Subclassing TypeToken keeps the nested generic type at runtime, so Gson parses rates as
     * BigDecimal.
     */
    private class CurrencyRateMapType : TypeToken<Map<String, Map<String, BigDecimal>>>()

    /**
     * Currency rates, stored as JSON and read back as a map of 'String' to a map of 'String' to 'BigDecimal'.
     */
    var currencyRateMap: Map<String, Map<String, BigDecimal>> by GsonPreference(
            PreferenceDelegate(
                    getPreferences(),
                    "com.torlanix.app.currency.rate.map",
                    Gson().toJson(AppConfig.defaultCurrencyRate)
            ),
            CurrencyRateMapType().type
    )

    // category list (TelreMexFragment): the currency prices are shown in
    fun getCurrency(): String = switchCurrency

    // settings (SwitchLangFragment, SwitchEmailLangFragment): the languages offered, the language the
    // user chose, and applying a language to the activity's resources
    val availableLanguages: Set<String>
        get() = availableLangs

    var userSelectedLanguage by PreferenceDelegate(getPreferences(), "com.torlanix.app.user.selected.lang", "")

    /** The language the user chose; from now on it is also the switch language the requests carry. */
    fun setUserSelectedLang(lang: String) {
        userSelectedLanguage = lang
        switchLanguage = lang
    }

    @JvmName("switchLanguage2Value")
    fun getSwitchLanguage2(): String = switchLanguage2

    /** null forgets the stored switch language, so it reads the system language again. */
    @JvmName("resetSwitchLanguage")
    fun setSwitchLanguage(lang: String?) {
        if (lang == null) getPreferences().edit().remove("com.torlanix.app.switch.lang").commit() else switchLanguage = lang
    }

    /** Sets the language as the default locale and on the activity's (and the app's) resources. */
    fun applyLanguage(lang: String, activity: android.app.Activity?) {
        val locale = java.util.Locale.forLanguageTag(lang)
        java.util.Locale.setDefault(locale)
        listOfNotNull(activity?.resources, activity?.applicationContext?.resources).forEach { res ->
            val config = android.content.res.Configuration(res.configuration)
            config.setLocale(locale)
            @Suppress("DEPRECATION")
            res.updateConfiguration(config, res.displayMetrics)
        }
    }
}
