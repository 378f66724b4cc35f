package app.data.model.favorite

import com.torlanix.graphql.api.FavoriteListQuery
import java.math.BigDecimal

/**
 * A sale page in the member's wish list, as the list rows show it.
 */
data class FavoriteSalePage(
    val salePageId: Int?,
    val shopId: Int?,
    val title: String?,
    val imageUrl: String?,
    val price: BigDecimal?,
    val originalPrice: BigDecimal?
) {
    constructor(favorite: FavoriteListQuery.Favorite) : this(
        favorite.salePageId,
        favorite.shopId,
        favorite.title,
        favorite.picUrl,
        favorite.price?.toBigDecimal(),
        favorite.suggestPrice?.toBigDecimal()
    )
}
