package modules.shoppingcart

/** A cart line as the cart screen lists it: its keys, quantity, title and price. */
data class SalePageItem(
    private val salePageId: Int,
    private val saleProductSkuId: Int,
    private val salePageGroupSeq: Int,
    private val qty: Int,
    val title: String,
    val price: java.math.BigDecimal
) : SalePageDataManager {
    override fun getSalePageId() = salePageId
    override fun getSaleProductSkuId() = saleProductSkuId
    override fun getSalePageGroupSeq() = salePageGroupSeq
    override fun getPointsPayId() = 0
    override fun getQty() = qty
}
