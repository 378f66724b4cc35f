package shop.app.salepage

import app.core.salepage.OrderType

/** Told the order picked in the order sheet (the search results). */
interface OnOrderTypeSelectedListener {
    fun onOrderTypeSelected(selectedType: OrderType)
}
