package com.torlanix.data.model.salepagev2info

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import app.salepage.ui.toTimeMillis

/**
 * A promotion of a sale page: its kind (what it asks for and what it gives), period, region and
 * member tiers (step 2's promotion list). What the sale page does not carry is Other, 0, false or
 * empty.
 */
class Promotion(
    val id: Long,
    val title: String?,
    val typeDef: TypeDef = TypeDef.Other,
    val discountTypeDef: DiscountTypeDef = DiscountTypeDef.Other,
    val startDateTime: TorlanixDate = TorlanixDate(0),
    val endDateTime: TorlanixDate = TorlanixDate(0),
    val isPromotionEngine: Boolean = false,
    val targetRegionTypeDef: String? = null,
    val promotionTargetMemberTierList: List<MemberTier> = emptyList()
) {
    constructor(promotion: Android_salePage_extraQuery.Promotion) : this(
        promotion.id ?: 0,
        promotion.title,
        TypeDef.values().firstOrNull { it.name == promotion.typeDef } ?: TypeDef.Other,
        DiscountTypeDef.values().firstOrNull { it.name == promotion.discountTypeDef } ?: DiscountTypeDef.Other,
        TorlanixDate(promotion.startDateTime?.toTimeMillis() ?: 0),
        TorlanixDate(promotion.endDateTime?.toTimeMillis() ?: 0),
        promotion.isPromotionEngine ?: false,
        promotion.targetRegionTypeDef,
        promotion.targetMemberTierList.orEmpty().filterNotNull().map { MemberTier(it.name) }
    )

    /** What the buyer reaches: a total price or a quantity. */
    enum class TypeDef { ReachPrice, ReachQty, Other }

    /** What the promotion gives: a rate off, an amount off or a gift. */
    enum class DiscountTypeDef { DiscountRate, DiscountPrice, FreeGift, Other }

    /** A member tier the promotion is for, by its CRM member card's name. */
    class MemberTier(val crmShopMemberCardName: String?)
}
