package app.bff.model.promotion

import com.torlanix.graphql.api.fragment.Promotion

/** A promotion of a category, as the promotion banner shows it. */
class ProductCard(promotion: Promotion) {
    val promotionId: Long = promotion.promotionId ?: 0L
    val title: String = promotion.title.orEmpty()
    val promotionKind: String? = promotion.promotionKind
    val promotionType: String? = promotion.promotionType
}
