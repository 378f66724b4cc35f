/*
 * Builds and runs the shop's main screen: a tabbed pager whose pages are chosen from the app
 * configuration, plus an optional O2O brand banner above it. onCreateView inflates the layout and
 * wires the pager adapter, tab strip and snackbar-driven toolbox animation. On the first onResume
 * the adapter is still empty, so the shop introduction and, in O2O modes, the brand data are
 * fetched in coroutines. updatePages fills the adapter only once both shopIntroduction is set and
 * isIntroductionReady is true, so whichever of the two arrives second triggers the build. The page
 * change listener then records analytics and tells pages they were selected.
 */
package com.torlanix.shopapp

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.category.TelreMexFragment
import com.torlanix.cms.CustomPageFragment
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.shopinfo.ShopIntroduceEntity
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.px.main.PxShopMainFragment
import com.torlanix.shopapp.theme.ShopHomePageFragmentV3
import com.torlanix.ui.ShopBrandView
import com.torlanix.ui.home.HomeViewPager
import com.torlanix.web.FanPageWebFragment

import app.common.ext.bindView
import app.base.util.logException
import app.announcement.ApiClientInitializer
import app.announcement.BottomNavigationHelper
import app.shop.R
import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig
import app.shop.base.config.O2OMode
import app.shop.base.config.social.SocialType
import app.shop.base.media.brand.BrandLogoProvider
import modules.ModuleRegistry
import app.shop.base.ui.TelreMexType
import app.shop.base.ui.elevation.ElevationLevel
import app.shop.main.ShopMainPagerAdapter
import app.shop.main.ShopMainPagerHolder
import app.shop.main.ShopMainPreDrawListener
import app.shop.main.ShopMainRepo
import app.shop.main.SnackBarWrapper
import app.shop.o2o.banner.O2OBannerView
import app.shop.px.PxShopUpdater
import app.store.mode.StoreType
import app.shop.tab.ShopMainTabPage
import app.shop.widget.ShopActionBarView

import de.greenrobot.event.EventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.subjects.ReplaySubject

import kotlinx.coroutines.launch

class ShopMainFragmentV2 : ActionBarFragment() {

    /**
     * Assigned in onCreateView; every bindView property below resolves its view through this, so
     * none of them may be read before onCreateView runs.
     */
    internal lateinit var rootView: View
    private lateinit var mPagerAdapter: ShopMainPagerAdapter

    /**
     * Holds the same adapter as mPagerAdapter while the view exists; set to null in onDestroyView
     * so async callbacks that go through it skip adapter work afterwards.
     */
    internal var pagerAdapterHolder: ShopMainPagerHolder? = null
    private var o2oBannerView: O2OBannerView? = null
    /**
     * Set once in onDestroyView and never reset within this class.
     */
    internal var isDestroyed: Boolean = false
    /**
     * Second gate for updatePages next to shopIntroduction. Within this class it is set only on
     * the brand-fetch failure path; it is internal, so other code in the package can set it too.
     */
    internal var isIntroductionReady: Boolean = false

    private var shopIntroduction: ShopIntroduction? = null
    /**
     * Outer point URL taken from the brand data; when it is non-empty, onResume fetches the outer
     * point data again.
     */
    private var brandUrl: String? = null
    private var customizeBrandData: CustomizeBrandData? = null
    private val slidingTab: SlidingTabLayout by bindView(R.id.shop_home_slidingtab) { rootView }
    internal val mainHeader: View by bindView(R.id.shop_main_header) { rootView }
    private val pager: HomeViewPager by bindView(R.id.shop_main_pager) { rootView }
    private val brandLayout: ShopBrandView by bindView(R.id.shop_brand_layout) { rootView }
    private val floatingToolbox: FloatingToolbox by bindView(R.id.shop_main_floating_toolbox) { rootView }
    private val viewModel: ShopMainRepo by lazy {
        ShopMainRepo()
    }
    /**
     * Updated by the page change listener and reported in onStart, so returning to the screen
     * reports the last selected tab rather than the default.
     */
    private var screenName: String = Analytics.getInstance().getDefaultScreenName()

    /**
     * True only when a holder exists and its adapter has no pages; a null holder after
     * onDestroyView gives false, so no pre-draw listener is registered then.
     */
    private val isPagerEmpty: Boolean
        get() {
            val holder = pagerAdapterHolder

            return holder != null && holder.adapter.count == 0
        }

    /**
     * Rebuilds the pager pages from scratch and then refreshes tab descriptions, stored shop info
     * and the tab strip. It does nothing until both the introduction and the ready flag are set,
     * so it can be called from either completion path without building pages too early.
     */
    internal fun updatePages() {
        if (shopIntroduction != null && isIntroductionReady) {
            // PX shops get a single full-screen page, so the tab strip is hidden.
            val shouldShowPxHome = AppConfig.isPxShop()

            if (shouldShowPxHome) {
                slidingTab.visibility = View.GONE
                // takeIf skips the rebuild while the introduction has no entity; the preferences
                // and tab strip steps below still run.
                pagerAdapterHolder?.takeIf {
                    shopIntroduction!!.ShopIntroduceEntity != null
                }?.apply {
                    adapter.apply {
                        // Clearing both lists keeps pageKeys and fragments aligned by index, which
                        // onPageSelected depends on.
                        pageKeys.clear()
                        fragments.clear()

                        val pxHomeFragment = PxShopMainFragment()
                        pageKeys.add("PXHome")
                        fragments.add(pxHomeFragment)
                    }

                    adapter.notifyDataSetChanged()
                }
            } else {
                pagerAdapterHolder?.takeIf {
                    shopIntroduction!!.ShopIntroduceEntity != null
                }?.apply {
                    val introduction = shopIntroduction!!
                    // homePageType is read from the holder inside this apply block and passed to
                    // the home page through its arguments.
                    val homeType = homePageType
                    adapter.apply {
                        pageKeys.clear()
                        fragments.clear()

                        // Tabs appear in the iteration order of the configured map's keys. A key
                        // with no matching case, or a case that yields a null fragment, is left
                        // out, so the page count can be lower than the key count.
                        for (item in AppConfig.getShopMainTabs().keys) {
                            var fragment: Fragment? = null
                            when (item) {
                                "Home" -> {
                                    val analyticsModule = ApiClientInitializer.instance.analyticsModule
                                    fragment = ShopHomePageFragmentV3()
                                    val args = Bundle()
                                    args.putInt("com.shop.main.fragment.v3", homeType)
                                    fragment.arguments = args
                                    if (analyticsModule != null) {
                                        // When an analytics module is present, the page added is
                                        // its wrapper rather than the bare home fragment.
                                        fragment = analyticsModule.wrapFragment(fragment)
                                    }
                                }
                                "TelreMex" -> {
                                    // The takeIf above already ensured the entity is non-null, so
                                    // this !! cannot fail here.
                                    val shopIntroEntity: ShopIntroduceEntity = introduction.ShopIntroduceEntity!!
                                    val categoryId = shopIntroEntity.CategoryId
                                    fragment = TelreMexFragment.newInstance(categoryId, TelreMexType.Shop, null, null)

                                    // newInstance is expected to set arguments; the flag marks
                                    // this list as opened from a main tab.
                                    fragment.arguments!!.putBoolean("com.torlanix.extra.fromMainTab", true)
                                }
                                "HotSaleRanking" -> {
                                    val module = ModuleRegistry.hotSaleRankingModule
                                    // Leaves fragment null when the module is not registered, so
                                    // the tab is dropped.
                                    fragment = module?.let {
                                        Fragment.instantiate(ApiClientInitializer.context, it.getFragmentClassName())
                                    }
                                }
                                "InfoModule" -> {
                                    val module = ModuleRegistry.getInfoModule()
                                    fragment = module?.let {
                                        Fragment.instantiate(ApiClientInitializer.context, it.getFragmentClassName())
                                    }
                                }
                                "FacebookPage" -> {
                                    // With web fan pages enabled, a web fragment loads the page
                                    // built from the configured account id; otherwise the native
                                    // fan page fragment is used.
                                    if (AppConfig.isFanPageWebEnabled()) {
                                        val fanPageId = AppConfig.getSocialAccount(SocialType.FacebookPage).id
                                        val facebookUrl = StringBuilder("http://www.facebook.com/").append(fanPageId).toString()
                                        fragment = FanPageWebFragment()
                                        val args = Bundle()
                                        args.putString("com.torlanix.extra.url", facebookUrl)
                                        fragment.arguments = args
                                        // The web fragment and the native fragment read the title
                                        // flag under different argument keys.
                                        fragment.arguments!!.putBoolean("com.torlanix.extra.ismodifytitle", false)
                                    } else {
                                        fragment = FanPageFragment()
                                        val args = Bundle()
                                        args.putBoolean("bundle.ismodifytitle", false)
                                        fragment.arguments = args
                                    }
                                }
                                "Location" -> {
                                    val args = Bundle().apply {
                                        // The location list receives the whole introduction as a
                                        // Parcelable under the class name key.
                                        putParcelable(ShopIntroduction::class.java.name, introduction)
                                    }

                                    fragment = Fragment.instantiate(ApiClientInitializer.context, O2OLocationListFragment::class.java.name, args)
                                }
                                "PromotionList" -> {
                                    val promotionModule = ModuleRegistry.getPromotionModule()
                                    "promotionContext:$promotionModule"
                                    fragment = promotionModule?.let {
                                        Fragment.instantiate(ApiClientInitializer.context, it.getFragmentClassName())
                                    }
                                }
                                "CmsCustomPage1", "CmsCustomPage2" -> {
                                    @Suppress("UNCHECKED_CAST")
                                    val json = AppConfig.getShopMainTabs()[item] as Map<String, String>?
                                    val customPageId = if (json != null && json["CmsCustomPageId"] != null) {
                                        json["CmsCustomPageId"]
                                    } else {
                                        ""
                                    }

                                    if (!customPageId!!.isEmpty()) {
                                        fragment = CustomPageFragment()
                                        val bundle = Bundle()
                                        bundle.putString("CustomPageHashCode", customPageId)
                                        bundle.putBoolean("CustomPageShouldHideFloatingToolbox", false)
                                        bundle.putBoolean("CustomPageShouldSetActionBarTitle", false)
                                        fragment.arguments = bundle
                                    }
                                }
                            }
                            // Keys and fragments are added together so both lists keep the same
                            // length.
                            if (fragment != null) {
                                pageKeys.add(item)
                                fragments.add(fragment)
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            // onPageSelected indexes pageKeys by position, so it is called only when at least one
            // page exists; this records analytics for the page already showing.
            if (mPagerAdapter.pageKeys.isNotEmpty()) {
                pageChangeListener.onPageSelected(this.pager.currentItem)
            }

            // activity!! requires the fragment to be attached when this runs; the shop name is
            // written only if both entity and name are non-null.
            val shopInfoPreferences = activity!!.getSharedPreferences("com.torlanix.ShopInfo", Context.MODE_PRIVATE)
            val introduction = shopIntroduction
            if (introduction != null) {
                val shopIntroduceEntity = introduction.ShopIntroduceEntity
                if (shopIntroduceEntity != null) {
                    val shopName = shopIntroduceEntity.ShopName
                    if (shopName != null) {
                        shopInfoPreferences.edit().putString("com.torlanix.shopinfo.key", shopName)
                                .apply()
                    }
                }
            }

            val preferences = activity?.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
            preferences?.let {
                val editor = it.edit()
                editor?.let {
                    // The CRM code may be null here; SharedPreferences treats a null string value
                    // as removing the key.
                    it.putString("com.torlanix.shop.onlineCRMCode",
                            shopIntroduction?.let { introduction ->
                                introduction.ShopIntroduceEntity?.let { entity ->
                                    entity.OnlineCRMCode
                                }
                            })
                    it.apply()
                }
            }

            // Sets one accessibility description per page: the resource string with the page index
            // appended, so index 2 gets that string followed by "2".
            pagerAdapterHolder?.let {
                val fragmentCount = it.adapter.count
                val slidingTab = this.slidingTab

                for (i in 0 until fragmentCount) {
                    // Modify page tab a11y
                    val a11yTabFormat = ApiClientInitializer.context.getString(R.string.content_des_main_tab)
                    val a11yCurrentTab = a11yTabFormat + i

                    slidingTab.tabContentDescriptions.put(i, a11yCurrentTab)
                }
            }

            // Binding the pager after the adapter changes lets the tab strip build its tabs from
            // the new pages.
            this.slidingTab.setViewPager(this.pager)
            // Posted after the CRM code was stored above, so subscribers can read it from
            // preferences.
            EventBus.getDefault().post("onOnlineCRMCodeAvailable")
        }
    }

    /**
     * ShopMainPreDrawListener receives this fragment and runs before the header is next drawn.
     */
    private fun registerPreDrawListener() {
        this.mainHeader.viewTreeObserver
                .addOnPreDrawListener(ShopMainPreDrawListener(this))
    }

    override fun getToolbarElevation(): ElevationLevel = ElevationLevel.LevelZero

    /**
     * Loads brand identity for the shop. If it carries an outer point URL, the banner is completed
     * by fetchOuterPointData; otherwise the banner is shown with the brand data only. For example,
     * OuterUserPoint present with a null Url makes the inner let return null, so the run branch
     * below shows the banner without outer point data.
     */
    private fun fetchO2OBrandData() {
        lifecycleScope.launch {
            runCatching {
                // Stored in the field so onResume and fetchOuterPointData can see that brand data
                // already arrived.
                customizeBrandData = viewModel
                        .getBrandIdentity(AppConfig.getShopId())
                customizeBrandData?.let { brandLayoutData ->
                    brandLayoutData.OuterUserPoint?.let { data ->
                        data.Url?.let { url ->
                            brandUrl = url
                            fetchOuterPointData()
                        }
                    } ?: run {
                        o2oBannerView?.show()
                        o2oBannerView?.bind(activity, brandLayoutData, null)
                        // The pre-draw listener is registered only while no pages are built yet.
                        if (isPagerEmpty) {
                            registerPreDrawListener()
                        }
                    }
                }
            }
                    .onFailure { error ->
                        logException(error)
                        // If brand data arrived before the error, the banner is still shown with
                        // it. With no brand data, the ready flag is set and updatePages runs so
                        // the tabs appear even without brand data.
                        if (customizeBrandData != null) {
                            o2oBannerView?.show()
                            o2oBannerView?.bind(activity, customizeBrandData, null)
                            registerPreDrawListener()
                        } else {
                            isIntroductionReady = true
                            updatePages()
                        }
                    }
        }
    }

    /**
     * Binds the banner with outer point data for the stored URL; on failure it binds with brand
     * data alone, and in both cases the finally block shows the banner.
     */
    private fun fetchOuterPointData() {
        brandUrl?.let { url ->
            lifecycleScope.launch {
                try {
                    runCatching {
                        // With no banner view in this O2O mode, binding is skipped, but finally
                        // still runs.
                        val bannerView = o2oBannerView ?: return@runCatching

                        val activity = activity
                        // Local copies fix the values passed to bind even if the fields change
                        // while getOuterPoint suspends.
                        val customizeBrandData = customizeBrandData
                        val outerPoint = viewModel.getOuterPoint(url)
                        bannerView.bind(activity, customizeBrandData, outerPoint)
                    }.onFailure { error ->
                        logException(error)
                        customizeBrandData?.let { brandData ->
                            o2oBannerView?.bind(activity, brandData, null)
                        }
                    }
                } finally {
                    o2oBannerView?.show()
                    // Same empty-pager check as the brand fetch, so the listener is registered
                    // only before pages exist.
                    if (isPagerEmpty) {
                        registerPreDrawListener()
                    }
                }
            }
        }
    }

    /**
     * With logo toggling, a custom toggle layout replaces the action bar view. Otherwise the
     * action bar is switched to a custom view holding the brand logo; this returns early when the
     * fragment is detached or has no support action bar.
     */
    private fun setupActionBar() {
        if (AppConfig.isLogoToggleEnabled()) {
            val customView = LayoutInflater.from(context)
                    .inflate(R.layout.actionbar_logo_toggle, null)
            setCustomActionBarView(customView)
        } else {
            if (!isAdded) {
                return
            }
            val helper = actionBarHelper
            val compatActivity = appCompatActivity
            if (compatActivity == null || compatActivity.supportActionBar == null) {
                return
            }

            compatActivity.supportActionBar!!
                    .setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)

            val logoImageView = ImageView(compatActivity)
            logoImageView.setImageDrawable(BrandLogoProvider.getInstance().getLogo())
            helper.setLogoView(logoImageView, compatActivity)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The configured store type string is matched to StoreType ignoring case; an unknown value
        // falls back to StoreType.None.
        if (AppConfig.storeTypeEnabled.value) {
            val storeTypeString = AppConfig.storeTypeValue.value
            val storeType = StoreType.values()
                .firstOrNull { it.value.equals(storeTypeString, true) } ?: StoreType.None

            // Ordinal 0, the first declared constant, shows ShopActionBarView as the custom view;
            // ordinal 1 uses the regular setup; any other ordinal leaves the action bar unchanged.
            when (storeType.ordinal) {
                0 -> {
                    val progressBar = ShopActionBarView(requireContext())

                    if (isAdded) {
                        actionBarHelper
                            .setCustomView(progressBar, appCompatActivity)
                    }
                }
                1 -> {
                    setupActionBar()
                }
            }
        } else {
            setupActionBar()
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.shop_main_layout_v2, container, false)

        // Clearing the scroll flags keeps the header from scrolling off with the content when the
        // app bar is locked.
        if (AppConfig.getLayoutConfig().appbarIsLocked) {
            this.mainHeader.layoutParams
                    .let { it as? AppBarLayout.LayoutParams }
                    ?.scrollFlags = 0
        }

        this.brandLayout.setNavigatorActivity(activity)
        // O2O mode ordinals 1 and 2 pick different banner views from the layout; any other mode
        // leaves o2oBannerView null, and every banner call is null-safe.
        when (AppConfig.getO2OMode().ordinal) {
            1 -> {
                this.o2oBannerView = rootView.findViewById<View>(R.id.shop_o2o_banner_family) as O2OBannerView?
            }

            2 -> {
                this.o2oBannerView = rootView.findViewById<View>(R.id.shop_o2o_banner_px) as O2OBannerView?
            }

            else -> {
            }
        }

        // With one tab or none, the strip is hidden and never gets the listener; updatePages and
        // onResume still call onPageSelected directly for analytics.
        if (AppConfig.getShopMainTabs().keys.size <= 1) {
            this.slidingTab.visibility = View.GONE
        } else {
            this.slidingTab.setOnPageChangeListener(pageChangeListener)
        }

        // The pager adapter pushes snackbar state through this subject. A showing snackbar lifts
        // the toolbox by the snackbar's height over 300 ms; otherwise it returns to a 16 px upward
        // offset.
        val floatingToolboxSnackBarObservable: ReplaySubject<SnackBarWrapper> = ReplaySubject.create()
        floatingToolboxSnackBarObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer {
                    val snackBarWrapper = it
                    if (snackBarWrapper.isShowing) {
                        floatingToolbox
                                .animate()
                                .translationY(-snackBarWrapper.snackBar.view.height.toFloat())
                                .setDuration(300)
                                .setInterpolator(DecelerateInterpolator()).start()
                    } else {
                        floatingToolbox
                                .animate()
                                .translationY(-16F)
                                .setDuration(300)
                                .setInterpolator(DecelerateInterpolator()).start()
                    }
                }).subscribe()

        // The adapter uses the child fragment manager, so page fragments belong to this fragment.
        mPagerAdapter =
            ShopMainPagerAdapter(
                childFragmentManager,
                context)
            .apply { snackbarObservable = floatingToolboxSnackBarObservable }

        pagerAdapterHolder =
            ShopMainPagerHolder().apply {
                adapter = mPagerAdapter
            }

        // Keeps two pages on each side of the current one alive.
        this.pager.offscreenPageLimit = 2
        this.pager.adapter = mPagerAdapter

        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this)

        return rootView
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        isDestroyed = true
        // Nulling the holder makes isPagerEmpty false and makes updatePages skip its adapter steps
        // for callbacks that finish after the view is gone.
        pagerAdapterHolder = null
        super.onDestroyView()
    }

    fun onEventMainThread(url: String?) {
        if (url != null) {
            tag
        }
    }

    override fun onResume() {
        super.onResume()

        BottomNavigationHelper.updateBottomNavVisibility(activity, false)
        BottomNavigationHelper.syncBottomNavigation(activity)
        o2oBannerView?.onResume()

        ElevationLevel.elevate(this.slidingTab, ElevationLevel.LevelOne)

        ElevationLevel.elevate(this.mainHeader, ElevationLevel.LevelOne)

        // An empty adapter means pages were never built for this view, so the first-load path
        // runs; a null holder counts as no update needed.
        val needUpdatePages = pagerAdapterHolder?.let {
            it.adapter.count == 0
        } ?: false

        if (needUpdatePages) {
            when (AppConfig.getO2OMode()) {
                // Without O2O the pre-draw listener is registered directly; in O2O modes the brand
                // fetch registers it once the banner is set up.
                O2OMode.NONE -> {
                    if (AppConfig.isLogoToggleEnabled()) {
                        this.brandLayout.visibility = View.VISIBLE
                    }
                    this.mainHeader.viewTreeObserver
                            .addOnPreDrawListener(ShopMainPreDrawListener(this))
                }

                else -> {
                    fetchO2OBrandData()
                }
            }

            lifecycleScope.launch {
                runCatching {
                    // updatePages runs right after the fetch but builds pages only if the ready
                    // flag is already set.
                    shopIntroduction = viewModel.getShopIntroduction()
                    updatePages()
                }
                        .onFailure { error ->
                            logException(error)
                        }
            }
        } else {
            // On later resumes, a missing brand fetch is retried, the outer point data is
            // refreshed when its URL is known, and the current page's analytics are reported
            // again.
            if (AppConfig.getO2OMode() != O2OMode.NONE && customizeBrandData == null) {
                fetchO2OBrandData()
            }
            if (!TextUtils.isEmpty(brandUrl) && customizeBrandData != null) {
                fetchOuterPointData()
            }
            pageChangeListener.onPageSelected(this.pager.currentItem)
        }

        // PX shops run an extra update on every resume.
        if (AppConfig.isPxShop()) {
            lifecycleScope.launch {
                // Failures are ignored here
                runCatching {
                    val pxShopUpdater = PxShopUpdater(requireContext())
                    pxShopUpdater.update()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reports the screen name chosen by the last page selection, or the default before any
        // selection.
        setGaScreenName(screenName)
    }

    /**
     * Chooses the analytics screen name from the selected page's key and sends a GA screen event;
     * most keys also send an FA event. Keys without a case, and PromotionList, keep the previous
     * screenName.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // Indexes pageKeys by position, so it must only be called when that position exists in
            // the built pages.
            screenName = when (mPagerAdapter.pageKeys[position]) {
                "Home" -> {
                    // This local shadows the screenName property; the value returned by the branch
                    // is what gets assigned.
                    val screenName = Analytics.getInstance().getDefaultScreenName()
                    Analytics.getInstance().trackFaScreen(getString(R.string.fa_home), null, null, false)
                    screenName
                }
                "TelreMex" -> getString(R.string.ga_screen_name_shop_main_tab_salepage_list)
                "HotSaleRanking" -> {
                    val screenName = getString(R.string.ga_screen_name_shop_main_tab_hot_slae_ranking)
                    Analytics.getInstance().trackFaScreen(getString(R.string.fa_hot_sale_ranking), null, null, false)
                    screenName
                }
                "InfoModule" -> {
                    val screenName = getString(R.string.ga_screen_name_shop_main_tab_infomodule)
                    Analytics.getInstance().trackFaScreen(getString(R.string.fa_info_module), null, null, false)
                    screenName
                }
                "FacebookPage" -> {
                    val screenName = getString(R.string.ga_screen_name_shop_main_tab_fb_page)
                    Analytics.getInstance().trackFaScreen(getString(R.string.fa_fan_page), null, null, false)
                    screenName
                }
                "Location" -> {
                    val screenName = getString(R.string.ga_screen_name_shop_main_tab_location)
                    Analytics.getInstance().trackFaScreen(getString(R.string.fa_store_list), null, null, false)
                    screenName
                }
                "PromotionList" -> {
                    Analytics.getInstance().trackFaScreen(getString(R.string.fa_promotion_list), null, null, false)
                    screenName
                }
                else -> {
                    screenName
                }
            }
            // Sent on every selection, including the direct calls from updatePages and onResume.
            Analytics.getInstance().trackGaScreen(screenName)

            (mPagerAdapter.fragments[position] as? ShopMainTabPage)?.onTabSelected()
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }
}
