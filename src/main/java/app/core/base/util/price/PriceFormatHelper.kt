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

        override fun toString(): String =
            "$" + DecimalFormat(if (grouping) "#,##0.##" else "0.##").format(price)
    }
}

/** A points-and-cash price: "300 points + $200". */
fun formatPointsPrice(points: Int, pointsLabel: String, price: BigDecimal): String =
    "$points $pointsLabel + " + PriceFormatHelper.format(price).apply { grouping = true }
