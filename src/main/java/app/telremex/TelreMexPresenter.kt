package app.telremex

import app.announcement.category.OrderType
import app.announcement.category.common.PresenterContract
import app.announcement.category.common.SalePageFilterOptions
import app.announcement.category.productcard.ProductCardItem
import app.announcement.core.config.CmsConfig
import i.a.f.dynamiclink.DynamicLinkParameters
import app.announcement.product.data.card.ProductCardAttribute
import search.filter.ItemListHelper
import app.announcement.share.ShareContent
import app.announcement.share.request.ShareRequest
import app.categorytree.CategoryHolder
import app.common.base.util.createDynamicLink
import app.common.base.util.logException
import com.torlanix.data.model.layout.LayoutTemplateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class TelreMexPresenter(
    private val view: TelreMexView,
    private val categoryId: Int,
    private val listType: Int,
    private val defaultOrderType: OrderType?,
    private val filterId: Int?,
    private val mRepo: TelreMexRepo
): PresenterContract {
    /**
     * While this is null, every launch is skipped and no load, share or loading-state change runs.
     */
    var scope: CoroutineScope? = null
    var isInitialized: Boolean = false
    var loadJob: Job? = null

    var isCategoryLoaded = false
    /**
     * Stays -1 until a result with productCardInfo arrives.
     */
    var totalCount: Int = -1
    var title: String = ""
    val productCards: MutableList<ProductCardItem> = ArrayList()
    val banners: MutableList<LayoutTemplateData> = ArrayList()
    private var isCuratorable: Boolean? = null
    lateinit var productCardAttribute: ProductCardAttribute
    /**
     * Starts from the default, then is replaced by the order each list result reports, so later
     * reloads reuse the server's order.
     */
    private var orderType: OrderType? = defaultOrderType
    var uiState = SalePageFilterOptions()

    /**
     * Caches the first answer in isCuratorable, so the category holder is checked only once per
     * presenter. If the holder is empty, categories are loaded on the IO dispatcher before
     * isChildCategory(listType) is asked.
     */
    suspend fun getIsCuratorable(): Boolean {
        return isCuratorable ?: run {
            val categoryHolder = CategoryHolder.getInstance().also {
                if (it.isEmpty()) {
                    withContext(Dispatchers.IO) {
                        it.loadCategories()
                    }
                }
            }
            categoryHolder.isChildCategory(listType).also { isCuratorable = it }
        }
    }

    override fun initialTelreMexLoad() {
        scope?.launch {
            try {
                mRepo.fetchPayShippingType(categoryId)
                    .collect { result ->
                        uiState = uiState.copy(filterOption = uiState.filterOption.copy(
                            payAndShippingType = result
                        ))
                        // Each pay/shipping emission is written into the filter options before the
                        // list reloads, so every list query carries the latest pay/shipping tags.
                        loadTelreMex()
                    }
            } catch (e: Throwable) {
                logException(e)
                CancellationException()
            }
        }
    }

    override fun loadTelreMex() {
        scope?.launch {
            try {
                mRepo.queryPromotionByCategoryId(categoryId, listType)
                    .collect { result ->
                        view.showBannerList(result)
                    }
            } catch (e: Throwable) {
                CancellationException()
                e.message
            }
        }

        // tags are loaded only when the tag category setting is enabled
        if (CmsConfig.getInstance().isShowTagCategory) {
            scope?.launch {
                try {
                    mRepo.fetchAwooTagList(categoryId, listType)
                        .collect { result ->
                            view.showTags(result)
                        }
                } catch (e: Throwable) {
                    CancellationException()
                    e.message
                }
            }
        }

        // Banners, tags and the list run as separate coroutines, so their view updates can arrive
        // in any order.
        scope?.launch {
            try {
                val isCuratorable = getIsCuratorable() ?: return@launch

                mRepo.fetchTelreMex(
                    categoryId = categoryId,
                    nextPage = 0,
                    params = TelreMexParams(
                        listType = listType,
                        orderType = orderType,
                        isCuratorable = isCuratorable,
                        filterOption = uiState.filterOption,
                        filterId = filterId
                    )
                ).collect { result ->
                    isCategoryLoaded = true
                    productCardAttribute =
                        result.productCardAttributes

                    // Cleared on every emission, so each result replaces the page instead of
                    // appending to it; nextPage 0 always asks for the first page.
                    productCards.clear()
                    banners.clear()

                    // banners
                    val templates =
                        if (listType != 0) {
                            // Banners are kept only when listType is non-zero; listType 0 leaves
                            // both banners and templates empty.
                            result.layoutTemplateData.apply {
                                banners.addAll(this)
                            }
                        } else {
                            listOf()
                        }

                    result.productCardInfo?.let { productCardInfo ->
                        view.showCategoryInfo(
                            categoryName = productCardInfo.title ?: "",
                            categoryDescription = productCardInfo.description ?: "",
                            categoryImageUrl = productCardInfo.imageUrl ?: "",
                        )

                        // The safe cast yields null when the reported order does not map to an
                        // OrderType, and the view then gets a null order.
                        orderType = OrderType.getByOrderType(productCardInfo.orderType) as? OrderType
                        view.setSortOrder(orderType, isCuratorable)
                        totalCount = productCardInfo.totalCount
                        productCardInfo.productCardItems?.let { productCardItem ->
                            productCardItem.map {
                                ProductCardItem.create(it, productCardAttribute)
                            }.let { cards ->
                                productCards.addAll(cards)

                                view.showLayoutTemplate(
                                    layoutTemplateData = templates.first(),
                                    productCards = cards
                                )
                            }
                        }
                    }

                    // Empty when the result has no productCardInfo; share() builds its request
                    // from this title.
                    title = result.productCardInfo?.title ?: ""

                    uiState = uiState.copy(
                        minPrice = result.minPrice,
                        maxPrice = result.maxPrice,
                        productTagGroups = result.productTagGroups,
                        hasNextPage = result.hasNextPage,
                    )

                    // The repository's loaded flag and tag groups are reset after every list
                    // result.
                    mRepo.apply {
                        loaded = false
                        productTagGroups = listOf()
                    }

                    // number of selected filter conditions
                    val filterOption = uiState.filterOption
                    var selectFilterCount = filterOption.selectedItems.size
                    if (filterOption.keyword.isNotEmpty() || filterOption.label.isNotEmpty()) {
                        selectFilterCount += 1
                    }

                    var tagGroupsFilterCount = 0
                    ItemListHelper.toTagGroupItems(filterOption.payAndShippingType.tagGroups).forEach {
                        if (ItemListHelper.isSelected(filterOption.selectedTags, it)) {
                            tagGroupsFilterCount += 1
                        }
                    }

                    var tagTypeFilterCount = 0
                    ItemListHelper.toTagItems(filterOption.payAndShippingType.tagItems).forEach {
                        if (ItemListHelper.isSelected(filterOption.selectedTagItems, it)) {
                            tagTypeFilterCount += 1
                        }
                    }

                    // Keyword and label together add only one. Example: 2 selected items, a
                    // keyword, 1 selected tag group and no tag items give 2 + 1 + 1 + 0 = 4.
                    selectFilterCount += tagGroupsFilterCount + tagTypeFilterCount
                    // Load-more stays on while tag groups exist, even when there is no next page.
                    view.setLoadMoreEnabled(
                        uiState.productTagGroups.tagGroups.isNotEmpty() || uiState.hasNextPage,
                        selectFilterCount
                    )
                }
            } catch (e: Throwable) {
                CancellationException()
                val message = "bff/loadTelreMex: get telreMex error. error: " + e.stackTrace
            } finally {
                // Runs on success, failure and cancellation, so the loading indicator is always
                // hidden once the list coroutine ends.
                view.hideLoading()
            }
        }
    }

    override fun share() {
        view.showLoading()
        ShareRequest(title, listType).also { shareable ->
            scope?.launch {
                try {
                    val link = shareable.createLink()
                    val dynamicLink = createDynamicLink(
                        DynamicLinkParameters(link)
                    )
                    val share = ShareContent.Builder().apply {
                        title = shareable.title
                        this.link = dynamicLink
                    }.build()
                    view.showFilterOption(share)
                } catch (e: Throwable) {
                    CancellationException()
                }
                // The catch above swallows failures, so loading is hidden whether or not the link
                // was built.
                view.hideLoading()
            }
        }
    }
}
