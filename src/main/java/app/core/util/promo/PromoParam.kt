package app.core.util.promo

/** The query parameters of a link that carry a promotion (UiHelper.hasPromoParam). */
enum class PromoParam(val key: String) {
    PromoCode("promoCode"),
    PromotionId("promotionId")
}
