package modules.shoppingcart

/**
 * One cart line's keys and quantity, as the cart screens hand it to the cart's store and actions.
 */
interface SalePageDataManager {
    fun getSalePageId(): Int

    fun getSaleProductSkuId(): Int

    fun getSalePageGroupSeq(): Int

    fun getPointsPayId(): Int

    fun getQty(): Int
}
