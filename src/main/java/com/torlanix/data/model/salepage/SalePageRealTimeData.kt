package com.torlanix.data.model.salepage

/**
 * Real-time part of a sale page (GetSalePageRealTimeData).
 */
class SalePageRealTimeData(val isEnableSelectSKU: Boolean = false) {
    companion object {
        /** No real-time data (the call gave no body). */
        @JvmField val EMPTY = SalePageRealTimeData()
    }
}
