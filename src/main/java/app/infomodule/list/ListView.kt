package app.infomodule.list

import app.promotion.recommend.InfoModuleRecommendItem

/** What ListPresenter shows: the list, a refreshed list, the empty state or an error. */
interface ListView {
    fun showList(list: List<InfoModuleRecommendItem>)
    fun refreshList(list: List<InfoModuleRecommendItem>?)
    fun showEmpty()
    fun showError(message: String?)
}
