package i.a.f.helper

/** Reads a promotion's kind and type (as the BFF spells them). */
object PromotionTypeChecker {
    @JvmStatic
    fun isFreeShipping(promotionKind: String?, promotionType: String?): Boolean =
        promotionKind.equals("FreeShipping", true) && !promotionType.equals("Conditional", true)

    @JvmStatic
    fun isConditionalFreeShipping(promotionKind: String?, promotionType: String?): Boolean =
        promotionKind.equals("FreeShipping", true) && promotionType.equals("Conditional", true)

    // A discount promotion (UiHelper.buildPromotionText): reach a quantity or a total price, then a
    // price off or a rate off. The web API spells the kinds "DiscountReachQty" and "DiscountReachPrice",
    // the promotion engine "ReachQty" and "ReachPrice" (the Alt forms); a total-price rate off may
    // also come as "DiscountReachPriceWithRate" (the Other form).
    @JvmStatic fun isQtyDiscountPrice(typeDef: String?, discountTypeDef: String?) = typeDef == "DiscountReachQty" && discountTypeDef == "DiscountPrice"
    @JvmStatic fun isQtyDiscountPriceAlt(typeDef: String?, discountTypeDef: String?) = typeDef == "ReachQty" && discountTypeDef == "DiscountPrice"
    @JvmStatic fun isQtyDiscountRate(typeDef: String?, discountTypeDef: String?) = typeDef == "DiscountReachQty" && discountTypeDef == "DiscountRate"
    @JvmStatic fun isQtyDiscountRateAlt(typeDef: String?, discountTypeDef: String?) = typeDef == "ReachQty" && discountTypeDef == "DiscountRate"
    @JvmStatic fun isTotalPriceDiscountPrice(typeDef: String?, discountTypeDef: String?) = typeDef == "DiscountReachPrice" && discountTypeDef == "DiscountPrice"
    @JvmStatic fun isTotalPriceDiscountPriceAlt(typeDef: String?, discountTypeDef: String?) = typeDef == "ReachPrice" && discountTypeDef == "DiscountPrice"
    @JvmStatic fun isTotalPriceDiscountRate(typeDef: String?, discountTypeDef: String?) = typeDef == "DiscountReachPrice" && discountTypeDef == "DiscountRate"
    @JvmStatic fun isTotalPriceDiscountRateAlt(typeDef: String?, discountTypeDef: String?) = typeDef == "ReachPrice" && discountTypeDef == "DiscountRate"
    @JvmStatic fun isTotalPriceDiscountRateOther(typeDef: String?, discountTypeDef: String?) = typeDef == "DiscountReachPriceWithRate"

    @JvmStatic
    fun isGiveGift(promotionKind: String?, promotionType: String?): Boolean =
        promotionKind.equals("GiveGift", true) || promotionType.equals("GiveGift", true)
}
