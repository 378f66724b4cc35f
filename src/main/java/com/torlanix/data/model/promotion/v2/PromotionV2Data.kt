package com.torlanix.data.model.promotion.v2

import java.math.BigDecimal

/** A promotion with its kind, its discount kind and its conditions (reach a quantity or a total). */
class PromotionV2Data(val typeDef: String?, val discountTypeDef: String?, val conditionList: List<Condition>) {
    class Condition(val totalQty: Int, val totalPrice: BigDecimal, val discountPrice: BigDecimal, val discountRate: BigDecimal)
}
