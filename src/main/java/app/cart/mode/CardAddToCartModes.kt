package app.cart.mode

/** Which product card a card's add-to-cart button belongs to (for its tracking). */
interface CardAddToCartMode

/** A related product's card on the product page. */
class SaleCardAddToCartMode : CardAddToCartMode

/** A recommended product's card on the product page. */
class ProductCardAddToCartMode : CardAddToCartMode
