package app.common.ext

import java.util.Locale

/** The number with this many decimals: 4.25.formatDecimal(1) is "4.3". */
fun Double.formatDecimal(digits: Int): String = String.format(Locale.US, "%.${digits}f", this)
