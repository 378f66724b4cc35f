package app.core.util.price

import app.ui.currency.PriceConfigProvider

/** How a currency's prices are written: their decimals (UiHelper.buildPromotionText). */
class PriceFormat(config: PriceConfigProvider.CurrencyFormat) {
    val decimalPlaces: Int = config.decimalPlaces
}
