package app.salepage.ui

import com.torlanix.data.model.cms.model.data.CmsStaffBoardItem
import com.torlanix.data.model.salepage.SalePageNununiData

/** The staff board's works and the Nununi data of a sale page, loaded beside the page itself. */
data class SalePageExtraInfoDataHolder(
    val staffBoardItems: List<CmsStaffBoardItem>,
    val nununiData: SalePageNununiData
)
