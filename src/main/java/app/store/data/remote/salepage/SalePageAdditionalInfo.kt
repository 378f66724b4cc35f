package app.store.data.remote.salepage

import com.torlanix.data.bffmodel.salepage.NotKeyProperty

/** What the product page's detail screen shows beside the main info: the more-info HTML and video, and the spec rows (extraList). */
data class SalePageAdditionalInfo(val moreInfo: MoreInfo, val extraList: List<NotKeyProperty>) {
    data class MoreInfo(val content: String, val videoUrl: String?)
}
