package app.ui.format

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Amounts for the loyalty-point texts: encoded, they read with thousands grouped ("1,280");
 * otherwise plain ("1280").
 */
object PriceFormatHelper {
    class Encoded(private val amount: BigDecimal) {
        var isEncoded = false

        override fun toString(): String =
            DecimalFormat(if (isEncoded) "#,##0.##" else "0.##").format(amount)
    }

    object PriceFormatHelperEncode {
        @JvmStatic
        fun encodeMaxDiscount(maxDiscount: BigDecimal): Encoded = Encoded(maxDiscount)

        @JvmStatic
        fun encodePoints(amount: BigDecimal): Encoded = Encoded(amount)
    }
}
