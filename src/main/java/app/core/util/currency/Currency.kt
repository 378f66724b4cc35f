package app.core.util.currency

import app.settings.locale.LocaleSettings
import java.math.BigDecimal

/** Whether prices are shown in the shop's base currency (no currency switch, or the base picked). */
fun LocaleSettings.isDefaultCurrency(): Boolean =
    !isSwitchCurrencyEnable || switchCurrency.isEmpty() || switchCurrency == baseCurrency

/** How many of the shown currency one unit of the base currency is; 1 when no rate is known. */
fun LocaleSettings.getCurrentCurrencyRate(): BigDecimal =
    currencyRateMap[baseCurrency]?.get(switchCurrency) ?: BigDecimal.ONE
