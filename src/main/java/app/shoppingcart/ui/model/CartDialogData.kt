package app.shoppingcart.ui.model

import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse

/** Options to pick one of; [onSelected] hears the index picked. */
class OptionDialogData(val options: List<String>, val onSelected: (Int) -> Unit)

/** The promotions the cart's sale pages take part in. */
class PromotionDialogData(val promotions: List<ShoppingCartPromotionResponse.Promotion>)

/** The delivery type of the chosen shipping area. */
class DeliveryOption(val deliveryTypeId: Int, val areaName: String)
