package shop.app.search.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.announcement.base.config.AppConfig
import app.base.util.rx.applySchedulers
import app.base.util.rx.mapToData
import app.bff.model.salepage.PageInfoResponse
import app.bff.model.salepage.ProductCardAttribute
import app.bff.model.salepage.ProductCardItem
import app.core.salepage.OrderType
import app.producttag.ProductTagGroups
import app.search.SearchProductMapper
import app.search.SearchRepo
import app.search.filter.FilterResponse
import app.search.filter.PayAndShippingType
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.search.result.SearchItemTag
import com.torlanix.search.result.SearchResultFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import search.filter.SearchInfo
import search.filter.SelectedSearchFilterOption
import shop.app.search.viewmodel.condition.SearchCondition

/** A first page (NORMAL) or the page after those held (LOAD_MORE). */
enum class LoadType { NORMAL, LOAD_MORE }

/** Four values at once (the results: cards, page info, appended, source). */
data class Quadruple<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)

/** What the results query is filtered and sorted by. */
class QueryOptions {
    var orderType: OrderType? = null
    var categoryId: Int? = null
    var minPrice: String? = null
    var maxPrice: String? = null
    var payTypes: Set<String> = emptySet()
    var shippingTypes: Set<String> = emptySet()
    var minScore: Double? = null
    var isFilterMode: Boolean = false
    var isAccurateSearch: Boolean = false
    var itemTags: List<SearchItemTag> = emptyList()

    fun minPriceValue(): Double? = minPrice?.toDoubleOrNull()
    fun maxPriceValue(): Double? = maxPrice?.toDoubleOrNull()
    fun payTypesText(): String? = payTypes.takeIf { it.isNotEmpty() }?.joinToString(",")
    fun shippingTypesText(): String? = shippingTypes.takeIf { it.isNotEmpty() }?.joinToString(",")

    /** The options as the query takes them. */
    fun toInput() = SearchQueryOptions(
        Input.fromNullable(orderType?.orderType), Input.fromNullable(categoryId),
        Input.fromNullable(minPriceValue()), Input.fromNullable(maxPriceValue()),
        Input.fromNullable(payTypesText()), Input.fromNullable(shippingTypesText()),
        Input.fromNullable(minScore), Input.fromNullable(isFilterMode), Input.fromNullable(isAccurateSearch),
        Input.absent(),
        Input.fromNullable(itemTags.map { ItemTagFilter(Input.fromNullable(it.groupName), Input.fromNullable(it.tagName)) })
    )

    /** The options the filter sheet sets: price range, pay and shipping types, tags and search method. */
    val chosenCount: Int
        get() = (if (minPrice.isNullOrEmpty() && maxPrice.isNullOrEmpty()) 0 else 1) +
            payTypes.size + shippingTypes.size + itemTags.size + (if (isAccurateSearch) 1 else 0)
}

/**
 * The search results' state, shared by the results page and its sheets: the keyword and the query
 * options, the pages of results (40 a page), the filter answer, the hot keywords for no results.
 */
class SearchResultViewModel(application: Application, val repository: SearchRepo) : AndroidViewModel(application) {
    val compositeDisposable = CompositeDisposable()
    val keyword = MutableLiveData<String>()
    val queryOptions = QueryOptions()
    val sortOrder = MutableLiveData<OrderType>()
    val payAndShippingType = MutableLiveData<PayAndShippingType>()
    val telreMexInfo = MutableLiveData<PageInfoResponse>()
    val searchResult = MutableLiveData<Quadruple<List<ProductCardItem>, PageInfoResponse, Boolean, String>>()
    val searchStatus = MutableLiveData<Int>()
    val hotSuggestKeywords = MutableLiveData<List<String>>()
    val filterCount = MutableLiveData<Int>()
    val filterData = MutableLiveData<FilterResponse>()
    val queryOptionsChanged = MutableLiveData<Unit>()
    var isFiltersLoaded = false
    /** The price range of the last first page, for the filter sheet. */
    var priceRange: Pair<Double?, Double?> = null to null
    private var selectedFilter = SelectedSearchFilterOption()
    private var loaded = 0
    private var loading = false
    private var requestGeneration = 0

    fun setSearchCondition(condition: SearchCondition) {
        queryOptions.apply {
            minPrice = condition.minPrice
            maxPrice = condition.maxPrice
            payTypes = condition.payTypes.filterNotNull().toSet()
            shippingTypes = condition.shippingTypes.filterNotNull().toSet()
            isAccurateSearch = condition.isAccurateSearch
            categoryId = condition.categoryId.takeIf { it != 0 }
            itemTags = condition.itemTags
        }
        selectedFilter = SelectedSearchFilterOption(condition.minPrice.orEmpty(), condition.maxPrice.orEmpty(),
            condition.payAndShippingType, HashSet(queryOptions.payTypes), HashSet(queryOptions.shippingTypes),
            condition.isAccurateSearch, condition.categoryId)
        optionsChanged()
    }

    /** The filter sheet's choice: the query takes it and the results reload. */
    internal fun applyFilter(option: SelectedSearchFilterOption) {
        selectedFilter = option
        queryOptions.apply {
            minPrice = option.priceLowerBound
            maxPrice = option.priceUpperBound
            payTypes = option.payType
            shippingTypes = option.shippingType
            isAccurateSearch = option.isPreciseSearch
            itemTags = option.selectedProductTags.map { SearchItemTag(it.groupId, it.value) }
        }
        optionsChanged()
    }

    private fun optionsChanged() {
        filterCount.value = queryOptions.chosenCount
        queryOptionsChanged.value = Unit
    }

    /** What the filter sheet shows: the price range, the tag groups of the last search, the choice. */
    internal fun searchInfo() = SearchInfo(
        priceRange.first?.toBigDecimal()?.stripTrailingZeros()?.toPlainString().orEmpty(),
        priceRange.second?.toBigDecimal()?.stripTrailingZeros()?.toPlainString().orEmpty(),
        ProductTagGroups(false, repository.productTags),
        selectedFilter.copy(payAndShippingType = payAndShippingType.value ?: selectedFilter.payAndShippingType)
    )

    /** Loads the first page, or the next one while the last said more follow. */
    fun fetchSalePages(type: LoadType) {
        val more = type == LoadType.LOAD_MORE
        if (more && (loading || telreMexInfo.value?.hasNextPage != true)) return
        val start = if (more) loaded else 0
        if (!more) requestGeneration++
        val generation = requestGeneration
        loading = true
        val query = Android_searchProductByKeywordQuery(AppConfig.getShopId(), keyword.value.orEmpty(), start, PAGE_SIZE,
            Input.fromNullable(queryOptions.toInput()))
        compositeDisposable.add(TorlaNixApiClient.query(query).mapToData().applySchedulers()
            .subscribe({ data ->
                if (generation != requestGeneration) return@subscribe
                loading = false
                SearchProductMapper(repository).apply(data)
                val response = data.search?.product?.fragments?.searchResultResponse
                val info = PageInfoResponse(response ?: return@subscribe)
                val attribute = ProductCardAttribute(true, true, "1:1")
                val cards = info.productCardItems.orEmpty().map { ProductCardItem.create(it, attribute) }
                loaded = start + cards.size
                if (!more) {
                    priceRange = response.priceRange?.min to response.priceRange?.max
                }
                telreMexInfo.value = info
                searchResult.value = Quadruple(cards, info, more, data.search.source.orEmpty())
                if (!more && cards.isEmpty()) searchStatus.value = 1
            }, { if (generation == requestGeneration) loading = false }))
    }

    override fun onCleared() = compositeDisposable.clear()

    companion object {
        const val PAGE_SIZE = 40
    }
}

class SearchResultViewModelFactory(private val application: Application, private val repo: SearchRepo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchResultViewModel(application, repo) as T
}

/** The hot keywords, shown when a search finds nothing. */
class HotSuggestConsumer(private val viewModel: SearchResultViewModel) : Consumer<List<String?>> {
    override fun accept(t: List<String?>) {
        viewModel.hotSuggestKeywords.value = t.filterNotNull()
    }
}

/** The filter answer: its pay and shipping types are the sheet's options; later choices reload. */
class SearchFiltersConsumer(private val viewModel: SearchResultViewModel) : Consumer<FilterResponse> {
    override fun accept(t: FilterResponse) {
        viewModel.isFiltersLoaded = true
        viewModel.payAndShippingType.value = t.payAndShipping
        viewModel.filterData.value = t
    }
}

/** The filter button opens the sheet once the filter answer is in. */
class FilterStateObserver(private val fragment: SearchResultFragment) : Observer<FilterResponse> {
    override fun onChanged(t: FilterResponse?) {
        fragment.view?.findViewById<android.view.View>(com.torlanix.R.id.salepage_list_filter_button)?.isEnabled = t != null
    }
}
