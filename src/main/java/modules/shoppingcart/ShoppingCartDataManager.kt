package modules.shoppingcart

/**
 * Fetches the shopping cart, from the server or from the locally kept JSON.
 */
interface ShoppingCartDataManager {
    enum class Source {
        GetShoppingCart,
        FromJson
    }

    fun fetch(source: Source)
}
