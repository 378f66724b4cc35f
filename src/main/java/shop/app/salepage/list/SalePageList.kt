package shop.app.salepage.list

/** The count row at the top of a results list. */
data class SalePageCountItem(val count: Int)

/** Told a tap on a card: its sale page id, its link and its position in the list. */
interface OnSalePageClickListener {
    fun onItemClick(saleProductId: Int, salePageUrl: String, position: Int)
}
