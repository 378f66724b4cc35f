/*
 * Shows a category's products as a list that can be paged, filtered and sorted, and acts as the
 * view that TelreMexPresenter calls back into. newInstance packs the arguments. onCreate reads
 * them and builds the presenter, tab-bar controller and view state, which live for the whole
 * fragment. onCreateView wires the views, and onResume or setUserVisibleHint start presenter.load,
 * whose results arrive through showLayoutTemplate, showTelreMex, showBannerList, showCategoryInfo
 * and showSortOrder. onStart and onStop recreate and cancel the presenter's coroutine job and
 * register and unregister with EventBus. Whether parentFragment is null decides the action bar,
 * analytics labels and load triggers.
 */
package com.torlanix.category

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.announcement.AnalyticsStrings
import app.announcement.AppColors
import app.core.AppDimens
import app.announcement.AppDrawables
import app.announcement.AppIds
import app.core.AppLayouts
import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig
import app.settings.locale.LocaleSettings
import menu.MenuFactory
import menu.MenuType
import sharemenu.ShareListener
import modules.ModuleHolder
import i.a.f.helper.PromotionTypeChecker
import app.core.base.scroll.helper.ScrollHelper
import app.core.base.scroll.listener.RecyclerScrollListener
import app.retailstore.PxRetailStoreStorage
import app.shop.base.ui.TelreMexType as CategoryType
import app.announcement.core.util.ext.ActionBarLevel
import app.core.base.ui.theme.MainTabs
import app.core.base.ui.theme.ThemeHelper
import app.core.navigation.ImageDetailFactory
import app.payment.model.TelreMexMode
import app.bff.model.promotion.ProductCard
import app.core.salepage.OrderChangeListener
import app.core.salepage.OrderType
import app.core.salepage.SalePageLayoutType
import app.core.salepage.adapter.SalePageHeaderItem
import app.core.salepage.adapter.SalePageListAdapter
import app.core.salepage.decoration.SalePageItemDecoration
import app.core.salepage.filter.FilterOption
import app.core.salepage.filter.FilterProvider
import app.core.salepage.filter.PresenterContract
import app.core.salepage.filter.SalePageFilterOptions
import app.bff.model.salepage.ProductCardItem
import app.telremex.TelreMexPresenter
import app.telremex.TelreMexRepo
import app.telremex.TelreMexView
import app.announcement.share.ShareContent
import app.core.tabbar.BannerLayoutListener
import app.core.tabbar.SalePageTabBarController
import app.core.tabbar.TabTouchListener
import app.core.tabbar.ViewState
import app.core.tag.TagView
import app.announcement.network.CoroutineUtils
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.TouchDetectRelativeLayout
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.category.ui.AwooTagView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.graphql.api.Android_nununiDataQuery
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.torlanix.ui.SalePagePromoteBanner
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.utils.SalePageProductFilterArgument
import com.torlanix.views.TorlanixEmptyView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch

/**
 * 商品列表
 */
class TelreMexFragment: PullToRefreshFragmentV3(),
        ScrollHelper.Listener,
        TelreMexView,
        TagView,
        FilterProvider {

    companion object {


        @JvmField
        val TAG: String = TelreMexFragment::class.java.simpleName

        /**
         * Builds the fragment with an arguments bundle whose keys must match the ones onCreate
         * reads back. Null mode or order values are stored as is and read back as null; a null
         * mode lets showCategoryInfo pick the list mode later.
         */
        @JvmStatic
        fun newInstance(
                categoryId: Int,
                categoryType: CategoryType?,
                mode: TelreMexMode?,
                orderType: OrderType?): TelreMexFragment {
            val arguments = Bundle().apply {
                putBoolean("com.torlanix.extra.historyMode", false)
                putInt("com.torlanix.extra.categoryId", categoryId)
                putSerializable("com.torlanix.extra.categoryType", categoryType)
                putSerializable("com.torlanix.extra.listMode", mode)
                putSerializable("com.torlanix.extra.orderBy", orderType)

            }
            return TelreMexFragment().apply {
                setArguments(arguments)
            }
        }
    }

    /**
     * These lateinit views are assigned in onCreateView and presenter in onCreate; reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tabBarLayout: LinearLayout
    lateinit var recyclerView: TripleLayoutRecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var radioBanner: RadioBannerV2
    lateinit var emptyView: TorlanixEmptyView
    lateinit var orderByButton: TextView
    lateinit var brandBanner: SalePagePromoteBanner
    lateinit var filterButton: TextView
    lateinit var scrollHelper: ScrollHelper
    lateinit var presenter: TelreMexPresenter
    lateinit var tagView: AwooTagView

    /**
     * Stays 0 until onCreate, which falls back to AppConfig's shop id when the arguments carry
     * none.
     */
    var shopId = 0
    var categoryId: Int = 0
    /**
     * Created once per fragment instance, so it outlives view recreation; onDestroyView clears its
     * items so the next view starts empty and reloads.
     */
    var listAdapter: SalePageListAdapter = SalePageListAdapter()
    var itemDecoration: SalePageItemDecoration? = null
    var pageTitle: String? = null
    var viewState: ViewState? = null
    var floatingToolbox: FloatingToolbox? = null
    var toolbarController: SalePageTabBarController? = null
    var fromMainTab: Boolean = false
    var listMode: TelreMexMode? = null
    var orderBy: OrderType? = null
    var filterArgument: SalePageProductFilterArgument = SalePageProductFilterArgument()
    /**
     * Set by showBannerList and read in onActivityCreated to show or hide the action bar toggle
     * and divider.
     */
    var hasSalePages: Boolean = false
    /**
     * Makes the banner and toggle layout in showBannerList run once per view; onDestroyView sets
     * it back to false.
     */
    var initialListLoaded: Boolean = false
    /**
     * Mirrors setUserVisibleHint; for a nested fragment, onResume loads and tracks only while this
     * is true.
     */
    var isUserVisible: Boolean = false

    /**
     * Set to true only in onActivityCreated for a top-level fragment. While it is true,
     * trackScreenView sends nothing, and showLayoutTemplate sends the single deferred screen view
     * and clears it. It is saved and restored across state loss.
     */
    var gaTrackingPending: Boolean = false
    /**
     * Returns the presenter's uiState directly, so filter screens read the same state that
     * onFilterOptionSelected and onResume replace.
     */
    override val filterOptions: SalePageFilterOptions
        get() = presenter.uiState

    /**
     * Holds the noSort flag from showSortOrder and passes it into the order bottom sheet.
     */
    var orderFlag: Boolean = false

    /**
     * A nested fragment leaves the action bar level alone; a top-level one asks for LevelZero.
     */
    override val pageLevel: ActionBarLevel
        get() = if (parentFragment != null) ActionBarLevel.DontChange else ActionBarLevel.LevelZero

    /**
     * Routes the order picked in the order bottom sheet into applyOrder.
     */
    var orderChangeListener = OrderChangeListener { orderType -> applyOrder(orderType) }

    @SuppressLint("StringFormatInvalid")
    override fun setLoadMoreEnabled(enable: Boolean, telreMexFilterTagSize: Int) {
        if (enable) {
            filterButton.visibility = View.VISIBLE
        } else {
            filterButton.visibility = View.GONE
        }
        if (telreMexFilterTagSize in 1..99) {
            val text = context!!.getString(AnalyticsStrings.search_filter) + context!!.getString(AnalyticsStrings.brackets, telreMexFilterTagSize.toString())
            filterButton.text = text
            filterButton.setTextColor(ThemeHelper.getInstance().getThemedColor(
                    filterButton.context.getColor(AppColors.cms_color_regularRed)))
        } else if (telreMexFilterTagSize >= 100) {
            val text2 = context!!.getString(AnalyticsStrings.search_filter) + context!!.getString(AnalyticsStrings.brackets, "99+")
            filterButton.text = text2
            filterButton.setTextColor(ThemeHelper.getInstance().getThemedColor(
                    filterButton.context.getColor(AppColors.cms_color_regularRed)))
        } else {
            filterButton.text = context!!.getString(AnalyticsStrings.search_filter)
            filterButton.setTextColor(context!!.getColor(AppColors.cms_color_black_20))
        }
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Hides the spinner first, then runs the base class hook.
     */
    override fun hideLoading() {
        progressBar.visibility = View.GONE

        onHideLoading()
    }

    /**
     * Shows nothing on screen: it only reports the chosen price filter to Analytics, adding the
     * currency from LocaleSettings and a null last argument.
     */
    override fun showPriceRange(minPrice: String, maxPrice: String, realMinPrice: Double?, realMaxPrice: Double?, sortType: String) {
        Analytics.getInstance().sendPriceFilter(
                minPrice,
                maxPrice,
                realMinPrice,
                realMaxPrice,
                sortType,
                LocaleSettings(requireContext()).getCurrency(),
                null)
    }

    /**
     * Rebuilds the list from scratch. It clears the adapter and scroll helper, puts the header (if
     * a template exists) at position 0, then appends the pages. The empty view appears only when
     * no pages arrive and the adapter holds nothing at all, so a header alone keeps the list
     * visible.
     */
    override fun showLayoutTemplate(layoutTemplate: LayoutTemplateData?, salePages: List<ProductCardItem>) {
        listAdapter.clear()
        scrollHelper.reset()

        layoutTemplate?.let {
            recyclerView.setHasHeaderPicture(true)
            // The decoration needs headerOffset so it spaces the header row differently from
            // product rows.
            if (itemDecoration is SalePageItemDecoration) {
                (itemDecoration as SalePageItemDecoration).headerOffset = true
            }
            // The header item always sits at position 0
            val headerItem = SalePageHeaderItem(it, categoryId)
            // Replaces an existing header in place instead of inserting a second one, so at most
            // one header sits at position 0.
            if (SalePageListAdapter.ViewType.fromValue(listAdapter.getItemViewType(0)) == SalePageListAdapter.ViewType.HEADER) {
                listAdapter.items[0] = headerItem
            } else {
                listAdapter.items.add(0, headerItem)
            }
            listAdapter.notifyDataSetChanged()
        }

        if (!salePages.isEmpty()) {
            salePages.size
            listAdapter.addAll(salePages)
        } else if (listAdapter.itemCount == 0) {
            recyclerView.visibility = View.GONE
            emptyView.setEmptyImage(AppDrawables.bg_null_category)
            emptyView.visibility = View.VISIBLE
        }

        // Sends the deferred screen view for a top-level fragment once, after the first template
        // arrives; later calls skip it because the flag has been cleared.
        if (gaTrackingPending) {
            gaTrackingPending = false
            Analytics.getInstance().sendScreenView(
                    getString(AnalyticsStrings.fa_sale_page_category),
                    pageTitle,
                    categoryId.toString(),
                    false)
        }
    }

    /**
     * Appends another page to the existing items without clearing, unlike showLayoutTemplate.
     */
    override fun showTelreMex(salePages: List<ProductCardItem>) {
        listAdapter.addAll(salePages)
    }

    /**
     * Sets the controller's free-shipping and gift flags from any card that matches, decides once
     * per view how the banner and toggle appear, then rebinds brandBanner on every call.
     */
    override fun showBannerList(salePageSpuList: List<ProductCard>) {
        toolbarController!!.hasFreeShipping = salePageSpuList.any {
            PromotionTypeChecker.isFreeShipping(it.promotionKind, it.promotionType)
                    || PromotionTypeChecker.isConditionalFreeShipping(it.promotionKind, it.promotionType)
        }
        toolbarController!!.hasGiveGift = salePageSpuList.any {
            PromotionTypeChecker.isGiveGift(it.promotionKind, it.promotionType)
        }
        // The flag is set before the checks, so even when the controller has no toggle button this
        // block does not run again for the current view.
        if (!initialListLoaded) {
            initialListLoaded = true
            if (salePageSpuList.isNotEmpty()) {
                if (toolbarController!!.toggleButton != null) {
                    val controller = toolbarController!!
                    val state = viewState!!
                    // viewState lives as long as the fragment, so only the first list ever shows
                    // the banner and tabs directly. Later views keep the banner invisible until
                    // BannerLayoutListener handles its layout, and hide the tab container.
                    if (!state.bannerShown) {
                        controller.promoteBanner!!.visibility = View.VISIBLE
                        controller.tabContainer!!.visibility = View.VISIBLE
                        state.bannerShown = true
                    } else {
                        controller.promoteBanner!!.visibility = View.INVISIBLE
                        controller.promoteBanner!!.addOnLayoutChangeListener(BannerLayoutListener(controller))
                        controller.tabContainer!!.visibility = View.GONE
                    }
                    controller.updateLayout()
                    toolbarController!!.toggleButton!!.visibility = View.VISIBLE
                    toolbarController!!.setDividerVisibility(View.VISIBLE)
                    hasSalePages = true
                }
            } else if (toolbarController!!.toggleButton != null) {
                toolbarController!!.toggleButton!!.visibility = View.GONE
                toolbarController!!.setDividerVisibility(View.GONE)
                hasSalePages = false
            }
        }
        // 每次都重新reset
        brandBanner.bind(salePageSpuList, categoryId)
    }

    override fun showTags(tags: List<Android_nununiDataQuery.Tag>) {
        tagView.setTags(tags, true)
    }

    /**
     * Opens the sort sheet with orderFlag and the presenter's current order string, or an empty
     * string when no order is set; the choice comes back through orderChangeListener.
     */
    fun onOrderByClick(v: View) {
        val orderFragment = OrderBottomSheetDialogFragment(0, orderFlag)
        orderFragment.setOrderChangeListener(orderChangeListener)
        orderFragment.show(childFragmentManager, "TagOrder")
        orderFragment.setOrderType(presenter.orderType?.orderType ?: "")
    }

    /**
     * Stores the title and tracks a screen view, which trackScreenView suppresses while
     * gaTrackingPending is true. The exact value "Hide" swaps the list for the empty image.
     */
    override fun showCategoryInfo(categoryName: String, hideCategoryName: String, listModeName: String) {
        pageTitle = categoryName
        trackScreenView()
        if ("Hide" == hideCategoryName) {
            recyclerView.visibility = View.GONE
            emptyView.setEmptyImage(AppDrawables.bg_null_category)
            emptyView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }

        // A list mode from the arguments wins. The server's mode name is applied, and the radio
        // banner checked, only when no mode was passed in and the name is not empty.
        if (listMode == null && listModeName.isNotEmpty()) {
            val mode = TelreMexMode.getListMode(listModeName)
            listMode = mode
            radioBanner.setCheckedMode(mode)
        }
    }

    override fun getFilterProvider(): PresenterContract? {
        return this.presenter
    }

    /**
     * Starts a new page only when no load is running and fewer pages are held than totalCount. For
     * example, 40 held of 40 requests nothing. isLoading is set before launching so a second
     * scroll callback cannot start a duplicate load.
     */
    override fun loadMore() {
        if (!presenter.isLoading && presenter.salePages.size < presenter.totalCount) {
            presenter.isLoading = true
            presenter.scope?.launch {
                presenter.loadSalePages(false)
            }
        }
    }

    /**
     * Hands the share content to the hosting activity.
     */
    override fun showFilterOption(shareContent: ShareContent) {
        shareContent.share(activity)
    }

    override fun hideFloatingToolbox() {
        floatingToolbox?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Reads the arguments written by newInstance and requires that they exist. Defaults are false
     * for fromMainTab and an empty filter argument when no productFilterTags parcelable is
     * present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryId = arguments!!.getInt("com.torlanix.extra.categoryId")
        shopId = arguments!!.getInt("com.torlanix.extra.shopId", AppConfig.instance.getShopId())
        listMode = arguments!!.getSerializable("com.torlanix.extra.listMode") as TelreMexMode?
        orderBy = arguments!!.getSerializable("com.torlanix.extra.orderBy") as OrderType?
        fromMainTab = arguments!!.getBoolean("com.torlanix.extra.fromMainTab", false)
        arguments!!.getParcelable<SalePageProductFilterArgument>("com.torlanix.extra.productFilterTags")?.let {
            filterArgument = it
        }
        n1.ScreenTrail.getInstance().record(activity, getString(AnalyticsStrings.salepage_list_serial) + categoryId)

        // Created here rather than in onCreateView so the banner state and controller survive view
        // destruction.
        viewState = ViewState()
        toolbarController = SalePageTabBarController()
        itemDecoration = SalePageItemDecoration()

        // Passes the retail store id from PxRetailStoreStorage, or null when the fragment has no
        // context yet.
        presenter = TelreMexPresenter(
                this,
                shopId,
                categoryId,
                orderBy,
                context?.let { PxRetailStoreStorage.getInstance(it).getRetailStoreId() },
                TelreMexRepo()
        )
        this.setHasOptionsMenu(true)
    }

    /**
     * A top-level fragment builds the custom action bar with the toggle and title, arms the
     * deferred screen view and sets its GA label. A nested fragment only sets a different GA
     * label.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (parentFragment == null) {
            if (shopId != 0) {
                setHasOptionsMenu(true)
            }
            val controller = toolbarController!!
            MainTabs.getInstance()
            val toolbarView = controller.createActionBarView(
                    AppLayouts.actionbar_text_toggle,
                    AppIds.actionbar_toggle_btn)
            // Matches the toggle to the most recent outcome of showBannerList.
            if (hasSalePages) {
                toolbarController!!.toggleButton!!.visibility = View.VISIBLE
                toolbarController!!.setDividerVisibility(View.VISIBLE)
            } else {
                toolbarController!!.toggleButton!!.visibility = View.GONE
                toolbarController!!.setDividerVisibility(View.GONE)
            }

            val titleTextView = toolbarView!!.findViewById<TextView>(AppIds.actionbar_shop_text)
            titleTextView.setTextColor(
                    ThemeHelper.getInstance().getColor(
                            MainTabs.getAppContext(),
                            AppColors.default_sub_theme_color))
            titleTextView.setText(AnalyticsStrings.salepage_category)
            CoroutineUtils.applyTitleStyle(titleTextView)

            // The custom view is shown only while the fragment is attached.
            if (isAdded) {
                actionBarViews.showCustomView(toolbarView, this@TelreMexFragment)
            }
            gaTrackingPending = true
            listAdapter.setGaLabel(getString(AnalyticsStrings.ga_data_category_favorite_telremex))
        } else {
            listAdapter.setGaLabel(getString(AnalyticsStrings.ga_data_category_favorite_homepage_pagesalepagelist))
        }
        listAdapter.setFaPageName(
                getString(AnalyticsStrings.fa_sale_page_category)
        )

        // Raises the tab bar to LevelOne only when the fragment owns the action bar.
        if (parentFragment == null) {
            ActionBarLevel.elevate(tabBarLayout, ActionBarLevel.LevelOne)
        }
    }

    /**
     * Adds the share item unless the fragment was opened from a main tab; tapping it calls
     * presenter.onShareClick. The cast throws ClassCastException if the menu item's provider is
     * not a ShareActionProvider.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!fromMainTab) {
            val shareListener = ShareListener {
                presenter.onShareClick()
            }
            val actionProvider = MenuFactory.createMenuItem(requireActivity(), menu, MenuType.Share).actionProvider
            (actionProvider as ShareActionProvider).shareListener = shareListener

        }
    }

    /**
     * Inflates the layout, binds every lateinit view and hands view references to the toolbar
     * controller. It starts in a two-column grid and hides the tag view when opened from a main
     * tab.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(AppLayouts.salepage_list_main, container, false)

        emptyView = rootView.findViewById<TorlanixEmptyView>(AppIds.telremex_empty_img).apply {
            // Pins the empty image 70 from the top.
            setMarginTopWithGravityTop(70)
            setupView()
        }

        radioBanner = rootView.findViewById<RadioBannerV2>(AppIds.salepage_list_radiogroup).apply {
            setRadioBannerOnClickListener { layoutType ->
                this@TelreMexFragment.setLayoutMode(layoutType)
            }
        }
        progressBar = rootView.findViewById(AppIds.progressbar)
        recyclerView = rootView.findViewById(AppIds.recyclerview)
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        // Opens the sale page by id; the page and module names passed by the adapter are ignored.
        listAdapter.onSalePageClick = { id, pageName, moduleName -> CoroutineUtils.openSalePage(activity, id) }
        recyclerView.setAdapter(listAdapter)
        // Scroll events reach scrollHelper through RecyclerScrollListener, and scrollHelper
        // reports back to this fragment as its listener.
        scrollHelper = ScrollHelper(this, null)
        recyclerView.addOnScrollListener(RecyclerScrollListener(scrollHelper))
        // Must be assigned before initPullToRefresh, which sets up this layout.
        swipeRefreshLayout = rootView.findViewById(AppIds.ptr_layout)

        initPullToRefresh()

        tabBarLayout = rootView.findViewById(AppIds.salepage_list_tabbar)
        brandBanner = rootView.findViewById(AppIds.shop_brand_view)
        // The controller keeps these view references until onDestroyView sets them back to null.
        toolbarController!!.bottomDivider = rootView.findViewById(AppIds.shop_brand_bottom)
        val controller = toolbarController!!
        controller.promoteBanner = brandBanner
        controller.tabContainer = rootView.findViewById<TouchDetectRelativeLayout>(AppIds.touch_detect_container)
        controller.tabContainer!!.setOnTouchListener(TabTouchListener(controller))

        // Hidden until setLoadMoreEnabled(true); a tap opens the product filter bottom sheet.
        filterButton = rootView.findViewById<TextView>(AppIds.salepage_list_filter_button).apply {
            visibility = View.GONE
            setOnClickListener {
                val salePageFilterFragment =
                        SalePageBottomSheetDialogFragment()
                salePageFilterFragment.show(childFragmentManager, "ProductFilter")
            }
        }
        orderByButton = rootView.findViewById<TextView>(AppIds.salepage_list_orderby_button).apply {
            setOnClickListener { v -> onOrderByClick(v) }
        }
        floatingToolbox = rootView.findViewById(AppIds.floating_toolbox)
        // Shows the order passed in the arguments before the presenter reports one through
        // showSortOrder.
        val orderType = orderBy
        if (orderType != null) {
            orderByButton.text = orderType.orderTypeString
        }
        val awooTagView = rootView.findViewById<AwooTagView>(AppIds.salepage_awoo_tag_view)
        tagView = awooTagView
        // Tags analytics events from the tag view with the category page name and the category id.
        val category = context!!.getString(AnalyticsStrings.fa_sale_page_category)
        val page = categoryId.toString()
        awooTagView.eventCategory = category
        awooTagView.eventPage = page

        if (fromMainTab) {
            tagView.visibility = View.GONE
        } else {
            tagView.visibility = View.VISIBLE
        }

        return rootView
    }

    /**
     * Nulls every view reference in the controller, which lives as long as the fragment, so it
     * holds no views from the destroyed layout. Resetting initialListLoaded lets the next view
     * redo the banner setup. Clearing the adapter makes the next onResume or visibility change see
     * 0 items and load again.
     */
    override fun onDestroyView() {
        val controller = toolbarController
        if (controller != null) {
            controller.promoteBanner = null
            controller.tabContainer = null
            controller.actionBarView = null
            controller.bottomDivider = null
            controller.toggleButton = null
            controller.toggleIcon = null
            controller.toggleText = null
            controller.layoutListener = null
            initialListLoaded = false
        }
        listAdapter.clear()
        scrollHelper.reset()
        super.onDestroyView()
    }

    /**
     * A nested fragment loads only when it is visible and empty. A top-level one applies the
     * argument filter and loads on each resume until the presenter reports a filter applied. The
     * closing notifyDataSetChanged rebinds the rows either way.
     */
    override fun onResume() {
        super.onResume()
        if (parentFragment != null) {
            if (isUserVisible) {
                if (listAdapter.itemCount == 0) {
                    presenter.load()
                }
                trackScreenView()
            }
        } else {
            if (!presenter.isFilterApplied) {
                // Apply the filter passed in the arguments
                val argument = filterArgument
                val options = presenter.uiState
                val selectedOption = options.selectedOption
                // Copies the argument's price range and source into the selected option, and wraps
                // its single primary and secondary filter each in a one-element set.
                presenter.uiState = options.copy(
                        selectedOption = selectedOption.copy(
                                minPrice = argument.minPrice,
                                maxPrice = argument.maxPrice,
                                primaryFilters = hashSetOf(argument.primaryFilter),
                                secondaryFilters = hashSetOf(argument.secondaryFilter),
                                filterSource = argument.filterSource))
                presenter.load()
            }
            trackScreenView()
        }
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Saves the pending flag so a recreated fragment still sends its deferred screen view once.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("com.torlanix.salepagelistfragment.ga", gaTrackingPending)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            gaTrackingPending = savedInstanceState.getBoolean("com.torlanix.salepagelistfragment.ga")
        }
    }

    /**
     * onStop cancels the presenter's job, and a scope on a cancelled job cannot launch new
     * coroutines, so each start gives the presenter a fresh Main-dispatcher scope. It then
     * restores the radio banner to the current mode and registers for events.
     */
    override fun onStart() {
        super.onStart()
        // Recreate the presenter's coroutine scope when its job is missing or cancelled
        val job = presenter.job
        if (job == null || job.isCancelled) {
            val newJob = Job()
            presenter.scope = CoroutineScope(Dispatchers.Main.plus(newJob))
            presenter.job = newJob
        }

        listMode?.let { radioBanner.setCheckedMode(it) }
        EventBus.getDefault().register(this)
    }

    /**
     * Cancels the presenter's running coroutines and unregisters, balancing the registration made
     * in onStart.
     */
    override fun onStop() {
        super.onStop()
        presenter.job?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Clears the record of seen items before reloading, so tracking starts over with the refreshed
     * list.
     */
    override fun onRefresh() {
        seenItems.items.clear()
        presenter.reload()
    }

    /**
     * EventBus calls this method on the main thread because of its name. It casts the component
     * factory to ImageDetailFactory, builds an action from the tapped header's template and the
     * current shop id, and navigates only when an action is returned.
     */
    fun onEventMainThread(event: SalePageHeadClickEvent) {
        val componentFactory = ModuleHolder.componentFactory
        val layoutTemplateData = event.mLayoutTemplateData
        val currentShopId = AppConfig.instance.getShopId()
        val action =
                (componentFactory as ImageDetailFactory).createAction(layoutTemplateData, currentShopId)
        action?.navigate(activity)
    }

    /**
     * Stores noSort for the next sort sheet and updates the button text when an order is given.
     */
    override fun showSortOrder(orderType: OrderType?, noSort: Boolean) {
        orderFlag = noSort
        if (orderType != null) {
            orderByButton.text = orderType.orderTypeString
        }
    }

    /**
     * Acts only when the fragment becomes visible while already resumed. It loads when the list is
     * empty, otherwise rebinds the rows, and then tracks the screen.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        if (isVisibleToUser && isResumed) {
            if (listAdapter.itemCount == 0) {
                presenter.load()
            } else {
                listAdapter.notifyDataSetChanged()
            }
            trackScreenView()
        }
    }

    override fun onFilterOptionSelected(selectedTelreMexFilterOption: FilterOption) {
        presenter.uiState = presenter.uiState.copy(selectedOption = selectedTelreMexFilterOption)
        val selectedOption = presenter.uiState.selectedOption
        presenter.view.showPriceRange(
                selectedOption.primaryFilters.joinToString(),
                selectedOption.secondaryFilters.joinToString(),
                selectedOption.minPrice.toDoubleOrNull(),
                selectedOption.maxPrice.toDoubleOrNull(),
                presenter.sortType.toString())
        presenter.view.showLoading()
        presenter.reload()
    }

    /**
     * Skips tracking while the deferred screen view is pending or while no title has arrived from
     * showCategoryInfo.
     */
    fun trackScreenView() {
        if (!gaTrackingPending) {
            pageTitle?.let {
                Analytics.getInstance()
                        .sendScreenView(
                                getString(AnalyticsStrings.fa_sale_page_category),
                                it,
                                categoryId.toString(),
                                false)
            }
        }
    }

    /**
     * Logs the sort choice, clears the seen items, sets the presenter's order and reloads from the
     * first page.
     */
    fun applyOrder(orderBy: OrderType) {
        Analytics.getInstance()
                .sendSortOrder(
                        orderBy.orderType,
                        getString(AnalyticsStrings.fa_sale_page_category))

        if (seenItems.items.size > 0) {
            seenItems.items.clear()
        }
        presenter.apply {
            this.orderType = orderBy
            reload()
        }
    }

    /**
     * Swaps the item decoration for a new one built for the chosen layout rather than changing the
     * old one. It keeps headerOffset when a header picture is shown, sets the span (1 for LARGE
     * and LIST, 2 for GRID) and the adapter view type, and records listMode so onStart can restore
     * the radio banner.
     */
    fun setLayoutMode(layoutType: SalePageLayoutType) {
        recyclerView.removeItemDecoration(itemDecoration!!)
        recyclerView.invalidateItemDecorations()
        if (layoutType == SalePageLayoutType.LARGE) {
            itemDecoration = SalePageItemDecoration().apply {
                this.setLayoutType(layoutType)
                this.setSpacing(AppDimens.xsmall_space)
            }
            if (recyclerView.hasHeaderPicture) {
                itemDecoration!!.headerOffset = true
            }
            recyclerView.addItemDecoration(itemDecoration!!)
            recyclerView.setViewSpan(1)
            listAdapter.setViewType(SalePageListAdapter.ViewType.LARGE)
            listMode = TelreMexMode.LARGE
        } else if (layoutType == SalePageLayoutType.GRID) {
            itemDecoration = SalePageItemDecoration().apply {
                this.setLayoutType(layoutType)
                this.setSpacing(AppDimens.xsmall_space)
            }
            if (recyclerView.hasHeaderPicture) {
                itemDecoration!!.headerOffset = true
            }
            if (recyclerView.hasHeaderPicture) {
                itemDecoration!!.headerOffset = true
            }
            recyclerView.addItemDecoration(itemDecoration!!)
            recyclerView.setViewSpan(2)
            listAdapter.setViewType(SalePageListAdapter.ViewType.GRID)
            listMode = TelreMexMode.GRID
        } else {
            itemDecoration = SalePageItemDecoration().apply {
                this.setLayoutType(layoutType)
                this.setSpacing(AppDimens.xsmall_space)
            }
            if (recyclerView.hasHeaderPicture) {
                itemDecoration!!.headerOffset = true
            }
            if (recyclerView.hasHeaderPicture) {
                itemDecoration!!.headerOffset = true
            }
            recyclerView.addItemDecoration(itemDecoration!!)
            recyclerView.setViewSpan(1)
            listAdapter.setViewType(SalePageListAdapter.ViewType.LIST)
            listMode = TelreMexMode.LIST
        }
        listAdapter.notifyDataSetChanged()
    }
}
