package app.core.promotion

import android.content.Context
import app.announcement.AnalyticsStrings

/**
 * Reads a sale-page promotion's kind: typeDef is what the buyer reaches (ReachPrice, ReachQty),
 * discountTypeDef what it gives (DiscountRate, DiscountPrice, FreeGift).
 */
object PromotionHelper {
    private fun isKind(typeDef: String?, discountTypeDef: String?, type: String, vararg discountTypes: String) =
        type.equals(typeDef, true) && discountTypes.any { it.equals(discountTypeDef, true) }

    /** Spend a total, get money off (a rate or an amount). */
    @JvmStatic
    fun isReachPriceDiscount(typeDef: String?, discountTypeDef: String?) = isKind(typeDef, discountTypeDef, "ReachPrice", "DiscountRate", "DiscountPrice")

    /** Buy a quantity, get a rate off. */
    @JvmStatic
    fun isReachQtyDiscount(typeDef: String?, discountTypeDef: String?) = isKind(typeDef, discountTypeDef, "ReachQty", "DiscountRate")

    /** Buy a quantity, get an amount off. */
    @JvmStatic
    fun isReachQtyPriceDiscount(typeDef: String?, discountTypeDef: String?) = isKind(typeDef, discountTypeDef, "ReachQty", "DiscountPrice")

    /** Buy a quantity, get a gift. */
    @JvmStatic
    fun isReachQtyFreeGift(typeDef: String?, discountTypeDef: String?) = isKind(typeDef, discountTypeDef, "ReachQty", "FreeGift")

    /** Spend a total, get a gift. */
    @JvmStatic
    fun isReachPriceFreeGift(typeDef: String?, discountTypeDef: String?) = isKind(typeDef, discountTypeDef, "ReachPrice", "FreeGift")

    /** The member card's name, or the plain member label when the tier has none. */
    @JvmStatic
    fun getMemberCardName(context: Context, cardName: String?): String =
        if (cardName.isNullOrEmpty()) context.getString(AnalyticsStrings.loyalty) else cardName
}
