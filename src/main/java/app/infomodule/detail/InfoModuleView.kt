package app.infomodule.detail

import app.infomodule.detail.model.DetailItem
import app.share.model.Shareable

/** What the info module's detail screen (InfoModuleDetailFragmentV2) shows for its presenter. */
interface InfoModuleView {
    fun showMessage(resId: Int)
    fun getInfoList(): ArrayList<DetailItem>?
    fun setupInfoList(allList: ArrayList<DetailItem>, basketItemList: ArrayList<DetailItem>)
    fun attachBasketScrollListener(basketItemList: ArrayList<DetailItem>)
    fun showOutdateMessage(messageText: String?)
    fun hideBasketLayout()
    fun showBasketLayout()
    fun share(resId: Int, salePageId: Int?, shareable: Shareable)
}

/** The presenter's name for the same view. */
typealias InfoModuleDetailView = InfoModuleView
