package app.promotion.ui.list.model

/** A row of the promotion discount list (PromotionDiscountListAdapter). */
data class PromotionDiscountListItem(
    val promotionId: Int,
    val title: String,
    val subtitle: String,
    val tags: List<String>,
    val imageUrls: List<String>,
    val infoText: String,
    val infoActionText: String
)
