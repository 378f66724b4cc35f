package modules.shoppingcart

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * Fetches the shopping cart, from the server or from the locally kept JSON.
 */
interface ShoppingCartDataManager {
    enum class Source {
        GetShoppingCart,
        FromJson
    }

    /** The cart last fetched, null before the first. */
    val shoppingCart: ShoppingCartV4?

    fun fetch(source: Source)
}
