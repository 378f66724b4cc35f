/*
 * Shows product search results for a keyword in a pull-to-refresh list, with filter and sort
 * sheets, a result-count header, a layout switcher, and hot-suggest keyword tags when nothing
 * matches. In onAttach, the fragment arguments seed the activity-scoped view model's keyword, sort
 * order and search condition. In onActivityCreated, the fragment observes that model's LiveData. A
 * change to the query options either refreshes the list or, before filters have loaded, logs the
 * search, fetches the first page and runs a GraphQL filters query whose mapped result goes back
 * into the view model. Scrolling drives a LoadMoreHandler that calls onLoadMore, and onRefresh
 * clears the adapter and resets that handler before fetching again.
 */
package com.torlanix.search.result

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.apollographql.apollo.api.Input
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.ui.StackLayout
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import shop.app.NineYiApp
import shop.app.R
import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig
import app.settings.locale.LocaleSettings
import shop.app.base.scroll.listener.LoadMoreScrollListener
import shop.app.base.scroll.loadmore.LoadMoreHandler
import app.shop.common.util.ui.CmsColor
import app.shop.base.ui.elevation.ElevationLevel
import app.ui.helper.UiHelper
import app.payment.model.TelreMexMode
import shop.app.mode.SearchSalePageMode
import shop.app.product.ProductPageState
import shop.app.salepage.OnOrderTypeSelectedListener
import app.core.salepage.OrderType as OrderTypeBase
import app.core.salepage.OrderType as OrderTypeItem
import app.core.salepage.SalePageLayoutType
import app.core.salepage.decoration.SalePageItemDecoration
import shop.app.salepage.list.OnSalePageClickListener
import shop.app.salepage.list.SalePageCountItem
import app.core.salepage.adapter.SalePageListAdapter
import shop.app.salepage.scroll.TabBarScrollHelper
import app.search.EmptyFiltersOnError as SearchFiltersErrorHandler
import app.search.SearchFiltersMapper
import app.search.SearchRepo
import shop.app.search.viewmodel.FilterStateObserver
import shop.app.search.viewmodel.HotSuggestConsumer
import shop.app.search.viewmodel.LoadType
import app.search.filter.PayAndShippingType
import shop.app.search.viewmodel.SearchFiltersConsumer
import shop.app.search.viewmodel.SearchResultViewModel
import shop.app.search.viewmodel.SearchResultViewModelFactory
import shop.app.search.viewmodel.condition.SearchCondition
import shop.app.util.AppExtensions
import app.shop.utils.CommonUtils
import unnamed.SearchResultSheetClickListener
import app.core.search.SearchSortOption

class SearchResultFragment : PullToRefreshFragmentV3(), LoadMoreHandler.Callback {

    /**
     * Holds the item decoration currently attached to the recycler view. The layout switcher
     * removes exactly this instance before adding a replacement, so it must keep pointing at the
     * attached one or decorations would stack. onAttach creates the first one with a 56dp top
     * offset converted to pixels.
     */
    private var filterDialog: SalePageItemDecoration? = null
    /**
     * Read from the arguments in onAttach, with an empty string when absent. It is sent only as
     * the search_type analytics parameter.
     */
    private lateinit var searchType: String
    private lateinit var root: View
    /**
     * Set in onActivityCreated. Until then it is null, and onRefresh skips resetting the paging
     * state.
     */
    private var presenter: LoadMoreHandler? = null
    private var currentOrderType: OrderTypeBase? = null

    /**
     * Scoped to the host activity, so the keyword, options and results are shared with anything
     * else in that activity using the same model. The factory runs on first access and passes the
     * application and a new SearchRepo.
     */
    private val viewModel: SearchResultViewModel by activityViewModels {
        val application = context?.applicationContext as Application
        SearchResultViewModelFactory(application, SearchRepo())
    }

    /**
     * Remembers the chosen layout so onStart and each full result can re-check the matching radio
     * button. It starts as GRID, matching the two-column layout manager set in onCreateView.
     */
    private var gridMode: TelreMexMode = TelreMexMode.GRID

    /**
     * Each view is looked up from the current root on every access.
     */
    private val telreMexMainLayout: View get() = run {
        // Every getter reads the lateinit root, so touching any of them before onCreateView
        // assigns root throws.
        root.findViewById<View>(R.id.salepage_list_main_layout)
    }
    private val emptyImgView: TorlanixEmptyView get() = run {
        root.findViewById(R.id.search_empty_img)
    }
    private val emptyPoweredByAwooText: TextView get() = run {
        root.findViewById(R.id.search_empty_powered_by_awoo)
    }
    private val shopBrandLayout: RelativeLayout get() = run {
        root.findViewById(R.id.shop_brand_bottom)
    }
    private val radioBanner: RadioBannerV2 get() = run {
        root.findViewById(R.id.salepage_list_radiogroup)
    }
    private val progressBar: ProgressBar get() = run {
        root.findViewById(R.id.progressbar)
    }
    private val recyclerView: TripleLayoutRecyclerView get() = run {
        root.findViewById(R.id.recyclerview)
    }
    private val tabBar: LinearLayout get() = run {
        root.findViewById(R.id.salepage_list_tabbar)
    }
    private val hotSuggestLayout: View get() = run {
        root.findViewById<View>(R.id.search_hotsuggest_layout)
    }
    private val hotSuggestView: StackLayout get() = run {
        root.findViewById(R.id.search_hotsuggest_view)
    }
    private val filterButton: TextView get() = run {
        root.findViewById(R.id.salepage_list_filter_button)
    }
    private val orderButton: TextView get() = run {
        root.findViewById(R.id.salepage_list_orderby_button)
    }
    private val filterLayout: ViewGroup get() = run {
        root.findViewById(R.id.salepage_list_filter_layout)
    }
    private val fixedView: View get() = run {
        root.findViewById<View>(R.id.search_count_fixed_view)
    }
    private val countView: TextView get() = run {
        root.findViewById(R.id.salepage_list_count_title)
    }
    private val poweredByAwoo: TextView get() = run {
        root.findViewById(R.id.salepage_list_powered_by_awoo)
    }

    /**
     * Created once per fragment instance, not per view, so its items survive view recreation until
     * onRefresh clears them.
     */
    private val salePageAdapter: SalePageListAdapter by lazy {
        SalePageListAdapter()
    }

    /**
     * Each hot-suggest tag opens a new search for its own text. The cast holds because this
     * listener is only attached to the TextViews built in the hot-suggest observer.
     */
    private val hotSuggestClickListener = View.OnClickListener { v ->
        AppExtensions.openSearchResult(context, (v as TextView).text.toString(), null)
    }

    @JvmField
    val orderTypeChangeListener =
        object : OnOrderTypeSelectedListener {
            // Both import aliases name the same enum, so valueOf looks the constant up by the
            // selected item's name. This relies on toString giving the constant name, as the
            // default enum toString does.
            override fun onOrderTypeSelected(selectedType: OrderTypeItem) {
                val newOrderType = OrderTypeBase.valueOf(selectedType.toString())
                val orderTypeString = newOrderType.orderTypeString
                orderButton.text = orderTypeString

                // The order is written both to the query options read by fetches and to the
                // sortOrder LiveData that the order sheet marks.
                viewModel.apply {
                    queryOptions.orderType = newOrderType
                    sortOrder.value = newOrderType
                }

                Analytics.getInstance().logOrderTypeSelected(
                    newOrderType.orderType,
                    getString(R.string.fa_search)
                )
                // Clears the list and fetches page one again, so the new order applies from the
                // first item.
                onRefresh()
            }
        }

    /** The order shown now, which the order sheet marks. */
    @JvmField
    val layoutManagerHelper = SearchSortOption { viewModel.sortOrder.value?.orderType }

    /**
     * The fragment itself sits at level zero; the filter bar is raised separately at the end of
     * onCreateView.
     */
    override fun getElevationLevel(): ElevationLevel = ElevationLevel.LevelZero

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Pans the window instead of resizing it when the soft keyboard opens.
        if (context is Activity) {
            context.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        searchType = arguments?.getString("com.torlanix.extra.searchType") ?: ""

        filterDialog = SalePageItemDecoration().apply {
            setTopOffset(UiHelper.dpToPx(56f, NineYiApp.getAppResources().displayMetrics))
        }
        // These arguments are applied before any view exists. Because the model is shared with the
        // activity, this overwrites whatever an earlier search left in it.
        arguments?.let { bundle ->
            bundle.getParcelable<SearchResultFragmentArgument>("com.torlanix.search.result.ARG")?.let { fragmentArgument ->
                viewModel.run {
                    // The keyword the results query (:453), the title and the product tap read.
                    keyword.value = fragmentArgument.keyword
                    // The safe cast turns an unknown order code into null. The query options then
                    // carry no order, while sortOrder falls back to DEFAULT so the sheet still has
                    // an entry to mark.
                    val argumentOrderType = OrderTypeBase.getByOrderType(fragmentArgument.orderType) as? OrderTypeBase
                    queryOptions.orderType = argumentOrderType
                    sortOrder.value = argumentOrderType ?: OrderTypeBase.DEFAULT
                    fragmentArgument.run {
                        // A keyword wrapped in double quotes always asks for an accurate search
                        val isAccurateSearch =
                            "^\".*\"$".toRegex().find(keyword) != null || AppConfig.isAccurateSearchDefault
                        // The regex matches only when the whole keyword starts and ends with a
                        // quote: "\"red shoes\"" matches, but red "shoes" does not. The config
                        // flag can force accurate search regardless. Pay and shipping types become
                        // single-element sets, and a missing or non-numeric category id such as
                        // "12a" becomes 0.
                        setSearchCondition(
                            SearchCondition(
                                minPrice, maxPrice,
                                payAndShippingType.value ?: PayAndShippingType(emptyList(), emptyList()),
                                hashSetOf(payType), hashSetOf(shippingType), isAccurateSearch,
                                shopCategoryId?.toIntOrNull() ?: 0,
                                itemTags
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Skips the title update when the fragment is not currently added to an activity.
     */
    private fun updateTitle(title: String) {
        if (isAdded) {
            actionBarController.setTitle(title, actionBarType)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.search_list_main, container, false)
        // Must be assigned before any of the view getters below are used.
        root = view

        // Each tap removes the current decoration, forces a redraw, and installs a freshly
        // configured one. It also sets the span count and the adapter view type for the chosen
        // layout. Nothing happens while filterDialog is null, though onAttach sets it before this
        // view exists.
        radioBanner.setRadioBannerOnClickListener(object : RadioBannerV2.OnRadioBannerClickListener {
            override fun onClick(layoutType: SalePageLayoutType) {
                filterDialog?.let {
                    recyclerView.run {
                        removeItemDecoration(it)
                        invalidateItemDecorations()
                    }
                    val salePageItemDecoration = SalePageItemDecoration()

                    // The branch is chosen by ordinal: 0 gives LARGE with one column, 1 gives a
                    // two-column GRID, and any other value gives a one-column LIST. Reordering
                    // SalePageLayoutType changes which layout each button produces.
                    when (layoutType.ordinal) {
                        0 -> {
                            applyListDecoration(salePageItemDecoration, layoutType)
                            recyclerView.apply {
                                addItemDecoration(salePageItemDecoration)
                                setViewSpan(1)
                            }
                            salePageAdapter.setViewType(SalePageListAdapter.ViewType.LARGE)
                            gridMode = TelreMexMode.LARGE
                        }
                        1 -> {
                            applyListDecoration(salePageItemDecoration, layoutType)
                            recyclerView.apply {
                                addItemDecoration(salePageItemDecoration)
                                setViewSpan(2)
                            }
                            salePageAdapter.setViewType(SalePageListAdapter.ViewType.GRID)
                            gridMode = TelreMexMode.GRID
                        }
                        else -> {
                            applyListDecoration(salePageItemDecoration, layoutType)
                            recyclerView.apply {
                                addItemDecoration(salePageItemDecoration)
                                setViewSpan(1)
                            }
                            salePageAdapter.setViewType(SalePageListAdapter.ViewType.LIST)
                            gridMode = TelreMexMode.LIST
                        }
                    }
                    // Kept so the next switch can remove this exact decoration.
                    filterDialog = salePageItemDecoration
                    // A full rebind is needed because the view type changes every item's layout.
                    salePageAdapter.notifyDataSetChanged()
                }
            }
        })

        // Two spans to start with, matching the GRID default. The layout switcher later changes
        // the span through setViewSpan.
        recyclerView.layoutManager =
            GridLayoutManager(activity, 2)

        salePageAdapter.apply {
            setGaDataCategory(getString(R.string.ga_data_category_favorite_search_result))
        }
        salePageAdapter.apply {
            setFaScreenName(getString(R.string.fa_search))
        }
        salePageAdapter.apply {
            setMode(SearchSalePageMode())
        }

        salePageAdapter.onItemClickListener =
            object : OnSalePageClickListener {
                override fun onItemClick(saleProductId: Int, salePageUrl: String, position: Int) {
                    // The first four results are tracked apart from the rest
                    if (position < 4) {
                        Analytics.getInstance().sendGaEvent(
                            getString(R.string.ga_category_search),
                            getString(R.string.ga_action_click_4),
                            getString(R.string.ga_label_sale_click_search_4)
                        )
                    } else {
                        Analytics.getInstance().sendGaEvent(
                            getString(R.string.ga_category_search),
                            getString(R.string.ga_action_click_other),
                            getString(R.string.ga_label_ga_label_sale_click_search_other)
                        )
                    }

                    val hostActivity: Context? = activity
                    val searchText = viewModel.keyword.value
                    // The product page receives the sale page id, the current keyword, no
                    // shopping-cart flag, a null code, and the Normal kind.
                    val bundle = Bundle()
                    bundle.putInt(
                        "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId",
                        saleProductId
                    )
                    bundle.putString(
                        "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SearchText",
                        searchText
                    )
                    bundle.putBoolean(
                        "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.IsShoppingCart",
                        false
                    )
                    bundle.putString(
                        "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.Code",
                        null
                    )
                    bundle.putString(
                        "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageKindDef",
                        SalePageKindDef.Normal.name
                    )
                    // Set on shared product-page state before launching, regardless of whether a
                    // host activity is present.
                    ProductPageState.isOpenedFromList = true
                    // Nothing is launched when the fragment has no activity.
                    if (hostActivity != null) {
                        val intent = RouteMeta("salePage")
                        intent.args.putAll(bundle)
                        // Under low memory, the app releases memory and shows a toast before the
                        // launch. Both branches start the same route.
                        if (CommonUtils.isLowMemory()) {
                            AppExtensions.releaseMemory(hostActivity)
                            Toast.makeText(hostActivity, hostActivity.getString(R.string.low_memory), Toast.LENGTH_SHORT)
                                .show()
                            hostActivity.startActivity(intent)
                        } else {
                            hostActivity.startActivity(intent)
                        }
                    }
                }
            }

        recyclerView.adapter = salePageAdapter

        // Must be assigned before setupSwipeRefresh, which offsets its spinner.
        swipeRefreshLayout = view.findViewById(R.id.ptr_layout)
        setupSwipeRefresh()

        // The same tab bar is later passed to TabBarScrollHelper, which moves it while scrolling.
        recyclerView.setTabBar(tabBar)

        // This search screen does not use the category tree bar.
        view.findViewById<View>(R.id.salepage_category_tree_bar).visibility = View.GONE

        // Both buttons share one listener class; 0 selects the filter sheet and 1 the order sheet.
        filterButton.setOnClickListener(SearchResultSheetClickListener(0, this))
        orderButton.setOnClickListener(SearchResultSheetClickListener(1, this))

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // re-added with a new view.
        viewModel.filterData.observe(
            viewLifecycleOwner,
            FilterStateObserver(this)
        )

        // Raises the filter bar one level above the zero-level fragment, so it casts a shadow over
        // the list.
        ElevationLevel.elevate(filterLayout, ElevationLevel.LevelOne)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // There are two paths. Once filters are loaded, any option change logs the filter choice
        // and refreshes the list. Before that, the first change runs the initial search:
        // analytics, page one, and the filters query.
        viewModel.queryOptionsChanged.observe(viewLifecycleOwner, Observer {
            if (viewModel.isFiltersLoaded) {
                val currency = LocaleSettings(root.context).getCurrency()
                val options = viewModel.queryOptions
                // Pay and shipping types are comma-joined, prices that are not numbers log as
                // null, a missing category logs as an empty string, and the accurate-search label
                // is sent only when that mode is on.
                Analytics.getInstance().logSearchFilter(
                    options.payTypes.joinToString(), options.shippingTypes.joinToString(),
                    options.minPrice?.toDoubleOrNull(), options.maxPrice?.toDoubleOrNull(),
                    options.categoryId?.toString() ?: "", currency, if (options.isAccurateSearch) {
                        val application = viewModel.getApplication<Application>()
                        application.getString(R.string.fa_search_type_accurate_comparison)
                    } else null
                )
                onRefresh()
            } else {
                // The spinner is hidden again by the search result or hot-suggest observers.
                progressBar.visibility = View.VISIBLE

                // Both values must be set before the page fetch and the filters query read
                // queryOptions. A full search result clears isFilterMode afterwards.
                viewModel.queryOptions.minScore = 0.8
                viewModel.queryOptions.isFilterMode = true

                val currentSearchType = searchType
                val keyword = viewModel.keyword.value
                // Before any result exists this is null, and number_of_result is then left out of
                // both events.
                val resultCount = viewModel.telreMexInfo.value?.totalCount
                val analytics = Analytics.getInstance()
                // Each tracker is optional; any that is absent is skipped without affecting the
                // others.
                analytics.firebaseTracker?.let { tracker ->
                    val bundle = Bundle()
                    bundle.putString("search_term", keyword)
                    if (resultCount != null) {
                        bundle.putInt("number_of_result", resultCount)
                    }
                    bundle.putString("search_type", currentSearchType)
                    tracker.getAnalytics().logEvent("search", bundle)
                }
                analytics.eventTracker?.let { tracker ->
                    val builder = tracker.EventBuilder()
                    builder.putString("search_term", keyword)
                    builder.putString("search_type", currentSearchType)
                    if (resultCount != null) {
                        builder.putInt("number_of_result", resultCount)
                    }
                    builder.setEventName("search")
                    val params = builder.build()
                    tracker.client.send(params)
                }
                analytics.searchTracker?.trackSearch(keyword)

                // Page one is requested before the filters query starts. The two requests run
                // independently, and each reports through its own LiveData.
                viewModel.fetchSalePages(LoadType.NORMAL)

                val searchKeyword = viewModel.keyword.value!!
                val queryOptions = viewModel.queryOptions
                val shopId = AppConfig.shopId
                // Every field mirrors the current queryOptions except the tenth, which is left
                // absent. Each item tag becomes an ItemTagFilter of its group name and tag name.
                val searchQueryOptions = SearchQueryOptions(
                    Input.fromNullable(queryOptions.orderType?.orderType),
                    Input.fromNullable(queryOptions.categoryId),
                    Input.fromNullable(queryOptions.minPriceValue()),
                    Input.fromNullable(queryOptions.maxPriceValue()),
                    Input.fromNullable(queryOptions.payTypesText()),
                    Input.fromNullable(queryOptions.shippingTypesText()),
                    Input.fromNullable(queryOptions.minScore),
                    Input.fromNullable(queryOptions.isFilterMode),
                    Input.fromNullable(queryOptions.isAccurateSearch),
                    Input.absent(),
                    Input.fromNullable(queryOptions.itemTags.map { tag ->
                        ItemTagFilter(Input.fromNullable(tag.groupName), Input.fromNullable(tag.tagName))
                    })
                )
                // The query goes through the shared schedulers and API error handling, is mapped
                // to filter data, and has errors replaced by the empty-filters handler. The result
                // is pushed into the view model by the consumer.
                val disposable = UiHelper.handleApiError(
                    UiHelper.applySchedulers(
                        TorlaNixApiClient.query(
                            Android_searchFiltersQuery(shopId, searchKeyword, Input.fromNullable(searchQueryOptions))
                        )
                    )
                )
                    .map(SearchFiltersMapper)
                    .onErrorReturn(SearchFiltersErrorHandler)
                    .doOnNext(SearchFiltersConsumer(viewModel))
                    .subscribeWith(CommonUtils.createSubscriber())
                // The subscription belongs to the view model's composite disposable, not to this
                // view.
                viewModel.compositeDisposable.add(disposable)
            }
        })

        // The filter count drives the label and color of the filter button.
        viewModel.filterCount.observe(viewLifecycleOwner, Observer { count ->
            updateFilterButton(count, root.context)
        })

        // Each result carries the pages, the list info, an append flag and a source string. The
        // refresh spinner and progress bar are cleared only when a swipe layout exists, while the
        // main layout is shown in every case.
        viewModel.searchResult.observe(viewLifecycleOwner, Observer { result ->
            swipeRefreshLayout?.let { layout ->
                layout.isRefreshing = false
                progressBar.visibility = View.GONE
                // With the append flag set, the new pages are only added after the existing items;
                // the header, count and empty views stay as they are.
                if (result.third) {
                    val salePages = result.first
                    if (salePages.isNotEmpty()) {
                        salePageAdapter.addItems(salePages)
                    }
                } else {
                    val salePages = result.first
                    val listInfo = result.second
                    val source = result.fourth
                    // Cleared here so that later fetches run without filter mode.
                    viewModel.queryOptions.isFilterMode = false

                    shopBrandLayout.visibility = View.VISIBLE

                    if (salePages.isNotEmpty()) {
                        layout.visibility = View.VISIBLE

                        recyclerView.apply {
                            setHasHeaderPicture(true)
                        }

                        filterDialog?.apply {
                            hasHeader = true
                        }

                        // The count is built from three spans: the head text and end text in grey,
                        // with the total between them in a fixed color. For example, a total of 37
                        // reads head + "37" + end.
                        val totalCount = listInfo.totalCount
                        val text = SpannableStringBuilder()
                        UiHelper.appendSpan(
                            text,
                            resources.getString(R.string.search_salepage_count_head),
                            ForegroundColorSpan(
                                resources.getColor(R.color.cms_color_black_20, null)
                            )
                        )
                        UiHelper.appendSpan(
                            text,
                            totalCount.toString(),
                            ForegroundColorSpan(
                                Color.parseColor("#ff5353")
                            )
                        )
                        UiHelper.appendSpan(
                            text,
                            resources.getString(R.string.search_salepage_count_end),
                            ForegroundColorSpan(
                                resources.getColor(R.color.cms_color_black_20, null)
                            )
                        )
                        countView.text = text

                        val adapter = salePageAdapter
                        val countItem = SalePageCountItem(listInfo.totalCount)
                        // The count item is kept at position 0: it is replaced when the first item
                        // is already a COUNT view, and inserted otherwise. This stops repeated
                        // full results from stacking headers.
                        if (SalePageListAdapter.ViewType.fromViewType(adapter.getItemViewType(0)) ==
                            SalePageListAdapter.ViewType.COUNT
                        ) {
                            adapter.items[0] = countItem
                        } else {
                            adapter.items.add(0, countItem)
                        }
                        adapter.notifyDataSetChanged()

                        // The pages go in after the count item, so the count stays first.
                        salePageAdapter.addItems(salePages)

                        hotSuggestLayout.visibility = View.GONE
                        emptyImgView.visibility = View.GONE
                        emptyPoweredByAwooText.visibility = View.GONE
                        fixedView.visibility = View.VISIBLE

                        // The credit label is shown only when the result source contains the
                        // checked marker; the same check controls the empty-state label below.
                        if (source.contains("awoo")) {
                            poweredByAwoo.visibility = View.VISIBLE
                        } else {
                            poweredByAwoo.visibility = View.GONE
                        }
                    } else {
                        // With no results, the swipe layout and fixed count bar are hidden, and
                        // the hot-suggest area and empty image are shown instead.
                        layout.visibility = View.GONE

                        hotSuggestLayout.visibility = View.VISIBLE
                        fixedView.visibility = View.GONE
                        emptyImgView.visibility = View.VISIBLE
                        if (source.contains("awoo")) {
                            emptyPoweredByAwooText.visibility = View.VISIBLE
                        } else {
                            emptyPoweredByAwooText.visibility = View.GONE
                        }
                    }
                    // Re-checks the banner button for the remembered layout after every full
                    // result.
                    radioBanner.setCheckedMode(gridMode)
                }
            }
            telreMexMainLayout.visibility = View.VISIBLE
        })

        viewModel.hotSuggestKeywords.observe(viewLifecycleOwner, Observer { keywords ->
            progressBar.visibility = View.GONE
            // Old tags are removed first, so repeated updates replace the tags instead of adding
            // to them.
            hotSuggestView.removeAllViews()

            // An empty keyword list hides the whole hot-suggest area.
            if (keywords.isEmpty()) {
                hotSuggestLayout.visibility = View.GONE
            } else {
                hotSuggestLayout.visibility = View.VISIBLE
                val layoutParams = StackLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val textColor = CmsColor.getInstance().getThemeColor()

                // Each keyword becomes a single-line, end-ellipsized 13sp tag in the theme color,
                // and a tap on it searches for that text.
                keywords.forEach {
                    val textView = TextView(context).apply {
                        text = it
                        setLayoutParams(layoutParams)
                        setBackgroundResource(R.drawable.search_hot_suggest_tag)
                        setTextColor(textColor)
                        textSize = 13f
                        setOnClickListener(hotSuggestClickListener)
                        setSingleLine()
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    hotSuggestView.addView(textView)
                }
            }
        })

        // Only status 1 acts: it starts a hot-suggest keyword fetch, shows the empty image, and
        // hides the whole pull-to-refresh layout. Any other value, or null, is ignored.
        viewModel.searchStatus.observe(viewLifecycleOwner, Observer { status ->
            if (status != null && status == 1) {
                val disposable = viewModel.repository.getHotSuggestKeywords()
                    .doOnNext(HotSuggestConsumer(viewModel))
                    .subscribeWith(CommonUtils.createSubscriber())
                viewModel.compositeDisposable.add(disposable)
                emptyImgView.visibility = View.VISIBLE
                swipeRefreshLayout?.visibility = View.GONE
            }
        })

        // The title is the search title prefix followed by the current keyword, and it is rebuilt
        // whenever the keyword changes.
        viewModel.keyword.observe(viewLifecycleOwner, Observer { searchText ->
            updateTitle(getString(R.string.search_salepage_title) + searchText)
        })

        // The helper gets the tab bar, its height in pixels, and 0. The handler is stored in
        // presenter so onRefresh can reset it, and it calls onLoadMore as the list scrolls.
        val tabBarHelper = TabBarScrollHelper(tabBar, UiHelper.getDimensionPixelSize(R.dimen.salepage_list_tabbar_height), 0)
        val loadMoreHandler = LoadMoreHandler(this, tabBarHelper)
        presenter = loadMoreHandler
        recyclerView.setOnScrollListener(
            LoadMoreScrollListener(loadMoreHandler)
        )
    }

    /**
     * From 1 to 99, the count is shown in brackets in the accent color, falling back to regular
     * red. From 100 up, "99+" is shown, so 150 displays as 99+. For 0 or any negative count, the
     * plain label is shown in grey.
     */
    private fun updateFilterButton(count: Int, context: Context) {
        with(context) {
            fun coloring(valueString: String) {
                filterButton.text = getString(R.string.search_filter) + getString(R.string.brackets, valueString)
                filterButton.setTextColor(CmsColor.getInstance().getAccentColor(getColor(R.color.cms_color_regularRed)))
            }

            when (count) {
                in 1..99 -> {
                    coloring(count.toString())
                }
                in 100..Int.MAX_VALUE -> {
                    coloring("99+")
                }
                else -> {
                    filterButton.text = getString(R.string.search_filter)
                    filterButton.setTextColor(getColor(R.color.cms_color_black_20))
                }
            }
        }
    }

    /**
     * The next page is requested in LOAD_MORE mode, and its items arrive through the searchResult
     * observer.
     */
    override fun onLoadMore() {
        viewModel.fetchSalePages(LoadType.LOAD_MORE)
    }

    /**
     * The empty-state views are hidden and the adapter cleared before fetching, so old items and
     * the count header do not mix with the new page one. The handler reset lets paging start over.
     */
    override fun onRefresh() {
        emptyImgView.visibility = View.GONE
        emptyPoweredByAwooText.visibility = View.GONE
        hotSuggestLayout.visibility = View.GONE

        salePageAdapter.clear()
        presenter?.reset()
        viewModel.fetchSalePages(LoadType.NORMAL)
    }

    /**
     * Moves the refresh spinner 70dp down before the base setup runs.
     */
    override fun setupSwipeRefresh() {
        swipeRefreshLayout?.setProgressViewOffset(
            false,
            0, UiHelper.dpToPx(70f, NineYiApp.getAppResources().displayMetrics)
        )
        super.setupSwipeRefresh()
    }

    /**
     * Sets the layout type, extra-small spacing and a header on the decoration. The top offset is
     * the tab bar height in pixels, or null when the fragment has no context.
     */
    private fun applyListDecoration(decoration: SalePageItemDecoration, layoutType: SalePageLayoutType) {
        decoration.run {
            setLayoutType(layoutType)
            setSpace(R.dimen.xsmall_space)
            hasHeader = true
            setTopOffset(
                context?.resources?.getDimension(R.dimen.salepage_list_tabbar_height)?.toInt()
            )
        }
    }

    /**
     * Logs the screen view each time the fragment resumes, then rebinds all items.
     */
    override fun onResume() {
        super.onResume()
        Analytics.getInstance().sendScreenView(
            viewModel.getApplication<Application>().getString(R.string.fa_search),
            null,
            null,
            false
        )
        salePageAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Re-applies the remembered layout, so a recreated banner matches the list after the view
        // is rebuilt.
        radioBanner.setCheckedMode(gridMode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
