/*
 * Drives a category sale-page list. It fetches pay and shipping filter options, then loads
 * banners, optional tags and the first page of product cards from the repository, and hands each
 * result to the view. State is kept in plain fields (cards, banners, sort, title, and filter state
 * in uiState) that every list load reads and rewrites. loadSalePages appends further pages, using
 * the card count as the start index. load, reload and share launch their work on the scope field,
 * so it must be set first; while it is null those calls launch nothing.
 */
package app.telremex

import app.core.salepage.OrderType
import app.core.salepage.filter.PresenterContract
import app.core.salepage.filter.SalePageFilterOptions
import app.bff.model.salepage.ProductCardItem
import app.shop.common.config.CmsConfig
import i.a.f.dynamiclink.DynamicLinkParameters
import app.bff.model.salepage.ProductCardAttribute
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

/**
 * categoryId is sent to the repository as the shop id. listType picks the curator check and
 * whether layout banners are kept. filterId and the current sort go into every TelreMexParams.
 */
class TelreMexPresenter(
    val view: TelreMexView,
    private val categoryId: Int,
    private val listType: Int,
    private val defaultOrderType: OrderType?,
    private val filterId: Int?,
    private val mRepo: TelreMexRepo
): PresenterContract {
    /**
     * Every launch here goes through this scope with ?., so while it is null no request is made.
     */
    var scope: CoroutineScope? = null
    var isInitialized: Boolean = false
    /**
     * Only the main list load is tracked here, so a reload cancels the previous list request;
     * banner and tag requests are not cancelled.
     */
    var loadJob: Job? = null

    var isCategoryLoaded = false
    /**
     * Holds -1 until a response with product card info arrives, then the server's total.
     */
    var totalCount: Int = -1
    var title: String = ""
    /**
     * Shared with salePages: the list load clears and refills it, and loadSalePages appends to it.
     */
    val productCards: MutableList<ProductCardItem> = ArrayList()
    val banners: MutableList<LayoutTemplateData> = ArrayList()
    private var isCuratorable: Boolean? = null
    lateinit var productCardAttribute: ProductCardAttribute
    /**
     * Starts as the default, then is replaced by the sort each list response reports.
     */
    var orderType: OrderType? = defaultOrderType
    var uiState = SalePageFilterOptions()

    /**
     * Computed once. If the category singleton has no data, it loads categories on the IO
     * dispatcher, then asks whether listType is a child category and caches the answer, so later
     * calls return without suspending.
     */
    suspend fun getIsCuratorable(): Boolean {
        return isCuratorable ?: run {
            val categoryHolder = CategoryHolder.getInstance().also {
                if (it.isEmpty) {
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
                // Each emission stores the pay/shipping options in the filter state and then
                // starts a full list load, so the list request carries those options; a flow that
                // emits twice loads twice.
                mRepo.fetchPayShippingType(categoryId)
                    .collect { result ->
                        uiState = uiState.copy(filterOption = uiState.filterOption.copy(
                            payAndShippingType = result
                        ))
                        loadTelreMex()
                    }
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine still ends as cancelled; other errors
                // are only logged.
                if (e is CancellationException) throw e
                logException(e)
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
                if (e is CancellationException) throw e
                logException(e)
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
                    if (e is CancellationException) throw e
                    logException(e)
                }
            }
        }

        // Cancelling first means only the latest list request can clear and refill productCards
        // and banners.
        loadJob?.cancel()
        loadJob = scope?.launch {
            try {
                val isCuratorable = getIsCuratorable() ?: return@launch

                mRepo.initTelreMexData(
                    shopId = categoryId,
                    startIndex = 0,
                    telreMexParams = TelreMexParams(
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

                    // Each response replaces the list rather than appending, since this request
                    // always starts at index 0.
                    productCards.clear()
                    banners.clear()

                    // banners
                    val templates =
                        if (listType != 0) {
                            // Layout templates are kept as banners only when listType is non-zero;
                            // for 0, both banners and the template passed to the view stay empty.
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

                        // The server's sort overrides the current one; a value that does not cast
                        // to OrderType leaves it null.
                        orderType = OrderType.getByOrderType(productCardInfo.orderType) as? OrderType
                        view.setSortOrder(orderType, isCuratorable)
                        totalCount = productCardInfo.totalCount
                        // When productCardItems is null, no cards are shown and productCards stays
                        // empty after the clear above.
                        productCardInfo.productCardItems?.let { productCardItem ->
                            productCardItem.map {
                                ProductCardItem.create(it, productCardAttribute)
                            }.let { cards ->
                                productCards.addAll(cards)

                                view.showLayoutTemplate(
                                    layoutTemplateData = templates.firstOrNull(),
                                    productCards = cards
                                )
                            }
                        }
                    }

                    // Kept for share(); empty when the response has no card info.
                    title = result.productCardInfo?.title ?: ""

                    // Price range, tag groups and the next-page flag come from the response, while
                    // the selected filter itself is kept.
                    uiState = uiState.copy(
                        minPrice = result.minPrice,
                        maxPrice = result.maxPrice,
                        productTagGroups = result.productTagGroups,
                        hasNextPage = result.hasNextPage,
                    )

                    // Resets the repository's loaded flag and tag groups after each response.
                    mRepo.apply {
                        loaded = false
                        productTagGroups = listOf()
                    }

                    // number of selected filter conditions
                    val filterOption = uiState.filterOption
                    // The badge count: each selected item counts one, keyword and label together
                    // count at most one, plus each selected tag group and tag item. Example: 2
                    // selected items, keyword set, one selected tag group and no tag items gives 2
                    // + 1 + 1 + 0 = 4.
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

                    selectFilterCount += tagGroupsFilterCount + tagTypeFilterCount
                    // More can be loaded when the response had tag groups or a next page.
                    view.setLoadMoreEnabled(
                        uiState.productTagGroups.tagGroups.isNotEmpty() || uiState.hasNextPage,
                        selectFilterCount
                    )
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                logException(e)
            } finally {
                // Runs after success, failure or cancellation, so a load replaced by a newer one
                // also hides the loading view.
                view.hideLoading()
            }
        }
    }

    override fun share() {
        view.showLoading()
        // Uses the title from the last list response, which is empty before any has arrived.
        ShareRequest(title, listType).also { shareable ->
            scope?.launch {
                try {
                    // Building the link may suspend; any non-cancellation failure skips showing
                    // the share content.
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
                    if (e is CancellationException) throw e
                }
                // The catch above swallows other failures, so loading is hidden whether or not the link
                // was built.
                view.hideLoading()
            }
        }
    }

    // category list (TelreMexFragment): the members the fragment calls

    /** The coroutine job of scope; the fragment cancels it on stop and makes a new one on start. */
    var job: Job? = null

    /** Set while a further page loads, so a burst of scroll events asks once. */
    @Volatile
    var isLoading: Boolean = false

    /** Set by the first load(): the filter from the arguments has been applied. */
    var isFilterApplied: Boolean = false

    /** The cards loaded so far. */
    val salePages: List<ProductCardItem>
        get() = productCards

    /** The sort the list is in, as the back end spells it. */
    val sortType: String?
        get() = orderType?.orderType

    /** The first load: pay/shipping filters, then the list; later calls reload the list. */
    fun load() {
        isFilterApplied = true
        // The first call launches the pay/shipping fetch, which in turn starts the list load.
        // isInitialized is set before launching, so a second call goes straight to loadTelreMex.
        if (!isInitialized) {
            isInitialized = true
            initialTelreMexLoad()
        } else {
            loadTelreMex()
        }
    }

    /** Loads the list again from its first page (refresh, new order, new filter). */
    fun reload() = loadTelreMex()

    fun onShareClick() = share()

    /** Loads the page after the cards held (or the first page) and appends it to the list. */
    suspend fun loadSalePages(isFirstPage: Boolean) {
        try {
            // Built fresh on each call so the current sort and filter state are used;
            // getIsCuratorable may suspend the first time.
            val params = TelreMexParams(
                listType = listType,
                orderType = orderType,
                isCuratorable = getIsCuratorable(),
                filterOption = uiState.filterOption,
                filterId = filterId
            )
            // The start index is the count of cards held, so 20 held cards request from 20. With
            // isFirstPage it is 0, and the result is still appended, not substituted.
            val start = if (isFirstPage) 0 else productCards.size
            // productCardAttribute must already be set by a list response; otherwise reading it
            // throws, and the error is only logged.
            mRepo.loadMoreTelreMex(categoryId, start, params).collect { items ->
                val cards = items.map { ProductCardItem.create(it, productCardAttribute) }
                productCards.addAll(cards)
                view.showTelreMex(cards)
            }
        } catch (e: Throwable) {
            // Every error, cancellation included, is logged here and not rethrown.
            logException(e)
        } finally {
            // Cleared in every case so the next scroll can request another page.
            isLoading = false
        }
    }
}
