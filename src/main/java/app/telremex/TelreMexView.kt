package app.telremex

import app.announcement.share.ShareContent
import app.bff.model.promotion.ProductCard
import app.bff.model.salepage.ProductCardItem
import app.core.salepage.OrderType
import app.core.salepage.filter.PresenterContract
import app.core.tag.TagView
import com.torlanix.data.model.layout.LayoutTemplateData

/** The category product list as its presenter drives it. */
interface TelreMexView : TagView {
    fun setLoadMoreEnabled(enable: Boolean, telreMexFilterTagSize: Int)
    fun showLoading()
    fun hideLoading()
    fun showPriceRange(minPrice: String, maxPrice: String, realMinPrice: Double?, realMaxPrice: Double?, sortType: String)
    fun showLayoutTemplate(layoutTemplateData: LayoutTemplateData?, productCards: List<ProductCardItem>)
    fun showTelreMex(salePages: List<ProductCardItem>)
    fun showBannerList(salePageSpuList: List<ProductCard>)
    fun showCategoryInfo(categoryName: String, categoryDescription: String, categoryImageUrl: String)
    fun showFilterOption(shareContent: ShareContent)
    fun hideFloatingToolbox()
    fun showSortOrder(orderType: OrderType?, noSort: Boolean)
    fun getFilterProvider(): PresenterContract?

    /** The order the list is in, and whether it may be sorted (the presenter's name for showSortOrder). */
    fun setSortOrder(orderType: OrderType?, noSort: Boolean) = showSortOrder(orderType, noSort)
}
