package i.a.f.helper

/** Reads a promotion's kind and type (as the BFF spells them). */
object PromotionTypeChecker {
    @JvmStatic
    fun isFreeShipping(promotionKind: String?, promotionType: String?): Boolean =
        promotionKind.equals("FreeShipping", true) && !promotionType.equals("Conditional", true)

    @JvmStatic
    fun isConditionalFreeShipping(promotionKind: String?, promotionType: String?): Boolean =
        promotionKind.equals("FreeShipping", true) && promotionType.equals("Conditional", true)

    @JvmStatic
    fun isGiveGift(promotionKind: String?, promotionType: String?): Boolean =
        promotionKind.equals("GiveGift", true) || promotionType.equals("GiveGift", true)
}
