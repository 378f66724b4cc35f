package modules.shoppingcart

/**
 * The shopping cart's service, built with the cart module.
 */
interface ShoppingCartService
