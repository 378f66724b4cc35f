/*
 * Data class that bundles the separate sale page results, stock quantity and review preview into
 * one value so they travel together. It provides equality, copy and destructuring over all seven
 * properties. The layout template list is an ArrayList and can still be changed after
 * construction.
 */
package app.salepage.ui

import app.store.data.remote.salepage.SalePageAdditionalInfo
import app.store.data.remote.salepage.SalePageHotList
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.product.data.SalePageReviewPreview

data class SalePageDataHolder(
    val salePageV2Info: SalePageV2Info,
    val salePageAdditionalInfo: SalePageAdditionalInfo,
    val salePageHotList: SalePageHotList,
    val layoutTemplateDataList: ArrayList<String>,
    val salePageRealTimeData: SalePageRealTimeData,
    val stockQty: Int,
    val salePageReviewPreview: SalePageReviewPreview
)
