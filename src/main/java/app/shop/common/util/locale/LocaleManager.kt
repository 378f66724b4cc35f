package app.shop.common.util.locale

import app.shop.common.config.locale.LocaleConfig
import java.util.Locale

/**
 * The app's locale: the one the user picked, else the device's.
 */
class LocaleManager(val config: LocaleConfig, val userLocale: Locale?) {
    val locale: Locale
        get() = userLocale ?: config.defaultLocale

    companion object {
        @JvmStatic
        var instance: LocaleManager? = null
    }
}
