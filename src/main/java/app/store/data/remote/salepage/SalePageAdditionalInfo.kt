package app.store.data.remote.salepage

/** What the product page's detail screen shows beside the main info: the more-info HTML, the notice and extra rows. */
data class SalePageAdditionalInfo(val moreInfo: MoreInfo, val notice: Notice, val extraList: List<String>) {
    data class MoreInfo(val content: String)
    data class Notice(val text: String)
}
