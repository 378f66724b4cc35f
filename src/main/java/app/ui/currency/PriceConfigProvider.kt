package app.ui.currency

import app.settings.locale.LocaleSettings
import java.util.Currency

/**
 * The shop's currency as prices show it.
 */
object PriceConfigProvider {
    class CurrencyFormat(val code: String, val symbol: String) {
        /** The currency's decimals (two for USD, none for TWD). */
        val decimalPlaces: Int get() = try { Currency.getInstance(code).defaultFractionDigits } catch (e: IllegalArgumentException) { 0 }
    }

    /** The currency of a country's prices (UiHelper.buildPromotionText). */
    @JvmStatic
    fun getPriceConfig(countryCode: String): CurrencyFormat =
        formatCurrency(try { Currency.getInstance(java.util.Locale("", countryCode)).currencyCode } catch (e: IllegalArgumentException) { "" })

    /** The sign of a currency code; an empty or unknown code shows "$". */
    @JvmStatic
    fun formatCurrency(code: String): CurrencyFormat {
        val symbol = try {
            Currency.getInstance(code).symbol
        } catch (e: IllegalArgumentException) {
            "$"
        }
        return CurrencyFormat(code, symbol)
    }

    /** Prices go without a currency line when the shop has no base currency. */
    @JvmStatic
    fun isCurrencyHidden(localeSettings: LocaleSettings): Boolean = localeSettings.baseCurrency.isEmpty()
}
