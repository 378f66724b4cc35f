package app.tracking

import com.torlanix.data.model.infomodule.InfoDetailData
import i.a.f.d.pagetype.SalePageType

/** What an info module detail tracks: its data and its kind. */
class DetailTracker(val data: Any, val type: SalePageType) {
    val salePageType: SalePageType get() = type
    val title: String? get() = (data as? InfoDetailData)?.title
    val salePageId: Int? get() = (data as? InfoDetailData)?.id
}
