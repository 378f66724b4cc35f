package app.cytero.dialog

import android.content.Context
import java.math.BigDecimal

/** A discount rate as a percentage of the price paid: 0.85 is "85%". */
object DiscountRateFormatter {
    @JvmStatic
    fun format(context: Context, rate: BigDecimal): String = rate.movePointRight(2).stripTrailingZeros().toPlainString() + "%"
}
