package app.core.producttype

/**
 * Where the SKU panel was opened from: the analytics category and action of its add to cart, and,
 * through the cart types below, whether the cart's cached copy is stale after an add.
 */
interface ProductType {
    fun gaCategory(): String
    fun gaAction(): String
}

/** The panel opened from the cart: the cart is fetched again after an add. */
interface ReloadCartType : ProductType

interface RefreshCartType : ProductType

interface UpdateCartType : ProductType

interface SyncCartType : ProductType
