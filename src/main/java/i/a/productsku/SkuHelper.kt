package i.a.productsku

import com.torlanix.data.model.salepage.SKUPropertySet

/** Finds a sale page's SKU by the option names chosen (the property set, "" for a page without options). */
class SkuHelper(private val skus: List<SKUPropertySet>) {
    /** The SKU's name (its options, space separated) by property set; "" for none. */
    val names = Names()

    inner class Names {
        operator fun get(propSet: String?): String = skus.firstOrNull { it.PropertyNameSet == propSet }?.PropertyNameSet?.replace(':', ' ').orEmpty()
    }

    /** The SKU id of the property set, 0 when no SKU has it. */
    fun getSkuId(propSet: String?): Int = skus.firstOrNull { it.PropertyNameSet == propSet }?.SaleProductSKUId ?: 0

    /** The SKU of the id; an empty one (nothing to sell) for an unknown id. */
    fun getSkuPropertySet(skuId: Int): SKUPropertySet = skus.firstOrNull { it.SaleProductSKUId == skuId } ?: SKUPropertySet()

    /** How many of the SKU one may buy: what is left to sell. */
    fun getMaxQty(skuId: Int): Int = getSkuPropertySet(skuId).SellingQty

    /** The SKUs carry no pictures of their own. */
    fun getImageUrl(skuId: Int): String = ""
}
