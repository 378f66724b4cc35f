package app.cart.addtocart

import app.bff.model.salepage.ProductCardAttribute
import java.math.BigDecimal

/** A sale page card of a list, with how the list shows cards (favourite and cart buttons, ratio). */
data class ProductCardItem(
    val salePageId: Int,
    val title: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val picUrl: String?,
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val attribute: ProductCardAttribute
) {
    companion object {
        @JvmStatic
        fun create(item: app.bff.model.salepage.ProductCardItem, attribute: ProductCardAttribute) = ProductCardItem(
            salePageId = item.salePageId,
            title = item.title.orEmpty(),
            price = item.price,
            suggestPrice = item.suggestPrice,
            picUrl = item.picUrl,
            isSoldOut = item.isSoldOut,
            isComingSoon = item.isComingSoon,
            attribute = attribute
        )

        /** A recommended sale page's card (the product detail screen), with its favourite and cart buttons. */
        @JvmStatic
        fun fromSalePageShort(item: com.torlanix.data.model.salepage.SalePageShort, isSoldOut: Boolean) = ProductCardItem(
            item.salePageId, item.title, item.price, item.suggestPrice, item.picUrl, isSoldOut, false,
            ProductCardAttribute(true, true, "1:1")
        )
    }
}
