package app.bff.model.salepage

import app.bff.model.scalar.BffDateTime
import com.torlanix.graphql.api.fragment.TelreMexResponse
import java.math.BigDecimal

/** How a category shows its cards: favourite and cart buttons, picture ratio. */
data class ProductCardAttribute(
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val imgRatio: String
)

/** A sale page card as the BFF gives it; the one card class of the lists. */
data class ProductCardItem(
    val salePageId: Int,
    val title: String?,
    val price: BigDecimal,
    val isDynamicPic: Boolean,
    val dynamicPicUrl: String?,
    val picList: List<String>,
    val picUrl: String?,
    val suggestPrice: BigDecimal,
    val isSoldOut: Boolean = false,
    val isReachMaxCartQty: Boolean = false,
    val isComingSoon: Boolean,
    val sellingStartDateTime: BffDateTime,
    val soldOutActionType: String,
    /** How the list shows the card (favourite and cart buttons, ratio); null outside a list. */
    val attribute: ProductCardAttribute? = null
) {
    companion object {
        /** The card as a list with these settings shows it. */
        @JvmStatic
        fun create(item: ProductCardItem, attribute: ProductCardAttribute) = item.copy(attribute = attribute)

        /** A recommended sale page's card (the product detail screen), with its favourite and cart buttons. */
        @JvmStatic
        fun fromSalePageShort(item: com.torlanix.data.model.salepage.SalePageShort, isSoldOut: Boolean) = ProductCardItem(
            item.salePageId, item.title, item.price, false, null, emptyList(), item.picUrl, item.suggestPrice, isSoldOut,
            isComingSoon = false, sellingStartDateTime = BffDateTime(0L), soldOutActionType = "", attribute = ProductCardAttribute(true, true, "1:1")
        )

        fun from(salePage: com.torlanix.graphql.api.fragment.SalePage) = ProductCardItem(
            salePageId = salePage.salePageId?.toInt() ?: 0,
            title = salePage.title,
            price = salePage.price?.toBigDecimal() ?: BigDecimal.ZERO,
            isDynamicPic = salePage.isDynamicPic ?: false,
            dynamicPicUrl = salePage.dynamicPicUrl,
            picList = salePage.picList?.filterNotNull() ?: emptyList(),
            picUrl = salePage.picUrl,
            suggestPrice = salePage.suggestPrice?.toBigDecimal() ?: BigDecimal.ZERO,
            isSoldOut = salePage.isSoldOut ?: false,
            isComingSoon = salePage.isComingSoon ?: false,
            sellingStartDateTime = salePage.sellingStartDateTime ?: BffDateTime(0L),
            soldOutActionType = salePage.soldOutActionType ?: ""
        )
    }
}

/** A page of a category list: the category's title and settings, the total, the order and the cards. */
class PageInfoResponse(response: TelreMexResponse) {
    val title: String? = response.title
    val description: String? = response.description
    val imageUrl: String? = response.imageUrl
    val orderType: String? = response.orderType
    val totalCount: Int = response.totalSize ?: 0
    val hasNextPage: Boolean = response.hasNextPage ?: false
    val productCardItems: List<ProductCardItem>? =
        response.telreMex?.mapNotNull { it?.fragments?.salePage?.let { page -> ProductCardItem.from(page) } }
}
