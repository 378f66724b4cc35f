package com.torlanix.data.model.salepagev2info

import java.math.BigDecimal

/** One way to pay with points: that many points plus that much cash. */
data class PointsPayPairs(val pairsPoints: Int, val pairsPrice: BigDecimal)
