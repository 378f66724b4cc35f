/*
 * One points-pay option; its PointsPayValue is matched against the selected tag when adding to the
 * cart.
 */
package i.a.productsku

import java.math.BigDecimal

public data class PointsPayProperty(
        val PointsPayId: Int,
        val PointsPayValue: String,
        val Points: Int, val PairsPrice: BigDecimal,
        val RawPrice: BigDecimal)
