/*
 * The cart module's service, which declares no members of its own.
 */
package app.shoppingcart.module

import modules.shoppingcart.ShoppingCartService

class ShoppingCartServiceImpl : ShoppingCartService
