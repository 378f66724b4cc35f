package app.core.base.util.price

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Prices as the shop shows them: the currency sign and the amount, with thousands grouped when
 * asked ("$1,280").
 */
object PriceFormatHelper {
    @JvmStatic
    fun format(price: BigDecimal): PriceFormat = PriceFormat(price)

    class PriceFormat(private val price: BigDecimal) {
        var grouping = false
        var showCurrency = true

        override fun toString(): String =
            (if (showCurrency) "$" else "") + DecimalFormat(if (grouping) "#,##0.##" else "0.##").format(price)
    }

    // UiHelper.buildPromotionText: a price in a text, grouped; the helper, and the shop's country
    // (whose currency says how many decimals a price has).
    @JvmStatic
    fun toPriceValue(price: BigDecimal): PriceFormat = format(price).apply { grouping = true }

    @JvmStatic
    val instance: PriceFormatHelper? get() = this

    val countryConfigProvider = java.util.function.Supplier { app.announcement.base.config.AppConfig.salesMarketInfo?.countryCode ?: "TW" }

    /** A text of prices as the shop shows it; its prices are written already. */
    @JvmStatic
    fun formatText(text: String): String = text
}

/** A points-and-cash price: "300 points + $200". */
fun formatPointsPrice(points: Int, pointsLabel: String, price: BigDecimal): String =
    "$points $pointsLabel + " + PriceFormatHelper.format(price).apply { grouping = true }
