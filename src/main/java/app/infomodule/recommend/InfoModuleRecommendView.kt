/*
 * Callbacks the recommend presenter drives: list or empty state, then optional progress hiding.
 */
package app.infomodule.recommend

import app.promotion.recommend.InfoModuleRecommendItem

interface InfoModuleRecommendView {
    fun showEmpty()
    fun showList(visibleItem: List<InfoModuleRecommendItem>)

    fun hideProgress()
}
