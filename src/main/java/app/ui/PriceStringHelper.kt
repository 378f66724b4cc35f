package app.ui

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Amounts as plain text, thousands grouped, no currency sign ("1,280").
 */
object PriceStringHelper {
    @JvmStatic
    fun format(amount: BigDecimal): String = DecimalFormat("#,##0.##").format(amount)
}
