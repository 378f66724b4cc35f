package app.shop.common.config.locale

import android.content.Context
import java.util.Locale

/**
 * The locale the device starts with.
 */
class LocaleConfig(val context: Context) {
    val defaultLocale: Locale
        get() = context.resources.configuration.locales[0]
}
