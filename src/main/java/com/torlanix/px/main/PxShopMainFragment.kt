/*
 * Shows the shop's tab bar over a ViewPager2 whose pages come from the store list in
 * PxRetailStoreStorage, keeping entries whose type resolves to a known TabTypeResolver type. Tab
 * selection and the shared ServiceTypeHolder feed each other. Picking a tab writes a service type,
 * and a service-type change observed later moves the selection. The fragment re-checks the retail
 * store on resume, except the first, and when the drawer closes, launching the store selector if
 * storage needs one. Three flags, firstResume, awaitingRetailStore and homeTabSelected, decide
 * which of these paths acts on each event. Every helper reads binding, so all must run after
 * onCreateView.
 */
package com.torlanix.px.main

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import app.announcement.AnalyticsStrings
import app.announcement.AppDrawables
import app.announcement.AppIds
import app.announcement.AppLayouts
import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig
import app.retailstore.PxRetailStoreStorage
import app.api.util.ImageLoader
import app.ui.helper.UiHelper
import app.announcement.core.util.navigation.FragmentNavigator
import app.announcement.databinding.ShopMainLayoutPxBinding
import app.announcement.model.shop.service.ServiceType2
import app.announcement.model.shop.tab.TabItem
import app.announcement.navigation.ActivityLauncher
import app.announcement.pxpay.ServiceTypeHolder
import app.announcement.pxpay.TabTypeResolver
import app.announcement.pxpay.tab.TabIconTarget
import app.announcement.pxpay.tab.TabPagerAdapter
import app.announcement.pxpay.tab.TabTouchListener
import app.announcement.network.CoroutineUtils

/**
 * [checkRetailStore] is called by onResume() and reloads the retail store tab list.
 */
class PxShopMainFragment : Fragment() {

    /**
     * Built by hand in onCreateView, so any helper that reads binding.root before then throws.
     */
    private lateinit var binding: ShopMainLayoutPxBinding

    /**
     * Created in onViewCreated. The tab-selection listeners and trackTabSelection index into its
     * tabs list.
     */
    private lateinit var adapter: TabPagerAdapter

    /**
     * Set when the Home tab is picked, which writes RetailStore to ServiceTypeHolder. The observer
     * consumes the flag on the next emission instead of reselecting a tab.
     */
    private var homeTabSelected = false
    /**
     * True while the store selector activity is open. The next onResume clears it and skips
     * checkRetailStore.
     */
    private var awaitingRetailStore = false
    /**
     * Stays true until the first onResume. Until then the service-type observer ignores emissions,
     * and onViewCreated selects Home.
     */
    private var firstResume = true

    /**
     * Builds a bold 15dip centered label with 8dp side padding and a 29dp height. Later colour
     * calls only take effect if the background drawable is a GradientDrawable.
     */
    private fun createTabView(context: Context): TextView {
        val horizontalPadding = UiHelper.dpToPx(8f, resources.displayMetrics)
        val height = UiHelper.dpToPx(29f, resources.displayMetrics)

        val tabView = TextView(context)
        tabView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        tabView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        tabView.height = height
        tabView.typeface = Typeface.DEFAULT_BOLD
        tabView.gravity = Gravity.CENTER
        // Each tab takes its own copy of the shape (mutate), since setColor on a shared one would
        // colour every tab alike.
        tabView.background = ContextCompat.getDrawable(context, AppDrawables.bg_px_shop_main_custom_tab)?.mutate()
        return tabView
    }

    /**
     * The position must lie within adapter.tabs, or the list lookups throw.
     */
    private fun trackTabSelection(context: Context, position: Int) {
        Analytics.tracker().trackTab(
            adapter.typeAt(position).value,
            adapter.tabs[position].analyticsName,
            adapter.tabs[position].title,
            context.getString(AnalyticsStrings.fa_home),
            null,
            null,
        )
    }

    /**
     * Even after launching the selector, Home is still queued for selection, so the pager does not
     * stay on another tab.
     */
    private fun checkRetailStore() {
        if (AppConfig.AppSession.isLoggedIn() && ServiceTypeHolder.getServiceType() == ServiceType2.RetailStore) {
            val context = binding.root.context
            val storeStorage = PxRetailStoreStorage.get(context)
            if (storeStorage.needsStoreSelection()) {
                showRetailStoreSelector()
            }
            selectTab(findHomeTabIndex())
        }
    }

    private fun findHomeTabIndex(): Int {
        val tabs = getTabItems()
        // Returns -1 as 0, so a list with no Home entry, or an empty one, yields the first
        // position. For example, [Store, Home] gives 1 and [Store, Other] gives 0.
        return tabs.indexOfFirst { it.typeValue == TabTypeResolver.Type.Home.value }.takeIf { it >= 0 } ?: 0
    }

    /**
     * Reads storage afresh on each call with the same filter used to fill the adapter. Indices
     * line up with the tabs only while the stored list matches what onViewCreated loaded.
     */
    private fun getTabItems(): List<TabItem> {
        val context = binding.root.context
        val storeStorage = PxRetailStoreStorage.get(context)
        return storeStorage.getStoreList().filter {
            TabTypeResolver.Type.fromValue(it.typeValue) != TabTypeResolver.Type.UnKnown
        }
    }

    private fun findTabIndex(serviceType: ServiceType2): Int {
        val tabs = getTabItems()
        // An unmatched service type falls back to the Home index, for example RetailStore when no
        // tab carries its value.
        return tabs.indexOfFirst { it.typeValue == serviceType.value }.takeIf { it >= 0 } ?: findHomeTabIndex()
    }

    private fun showRetailStoreSelector() {
        // Set before launching so the resume after returning takes the awaitingRetailStore branch.
        // Writing RetailStore here does not move tabs, because the observer ignores that value.
        awaitingRetailStore = true
        ServiceTypeHolder.setServiceType(ServiceType2.RetailStore)
        (CoroutineUtils.asLauncher(TabTypeResolver(requireContext()).getServiceComponent(TabTypeResolver.Type.RetailStore)) as ActivityLauncher)
            .start(activity)
    }

    private fun selectTab(position: Int) {
        // Posted so the selection runs after pending layout and tab creation. An out-of-range
        // position gives a null tab from getTabAt and does nothing.
        binding.pxShopMainViewPager.post {
            binding.pxShopMainTab.getTabAt(position)?.select()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(AppLayouts.shop_main_layout_px, container, false)
        val pxShopMainTab = view.findViewById<TabLayout>(AppIds.px_shop_main_tab)
        val pxShopMainViewPager = view.findViewById<ViewPager2>(AppIds.px_shop_main_view_pager)

        if (pxShopMainTab != null && pxShopMainViewPager != null) {
            binding = ShopMainLayoutPxBinding(view as ConstraintLayout, pxShopMainTab, pxShopMainViewPager)
        } else {
            // When both views are missing, the tab layout's id is the one reported.
            val missingId = when {
                pxShopMainTab == null -> AppIds.px_shop_main_tab
                else -> AppIds.px_shop_main_view_pager
            }
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The first resume only clears the flag, because onViewCreated already chose Home. After
        // the selector returns, a tab moves only if the service type ended as something other than
        // RetailStore. Every other resume re-runs the retail-store check.
        when {
            firstResume -> firstResume = false
            awaitingRetailStore -> {
                awaitingRetailStore = false
                if (ServiceTypeHolder.getServiceType() != ServiceType2.RetailStore) {
                    selectTab(findTabIndex(ServiceTypeHolder.getServiceType()))
                }
            }
            else -> {
                checkRetailStore()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pxShopMainViewPager = binding.pxShopMainViewPager
        // Swiping is off, so pages change only through tab selection.
        pxShopMainViewPager.isUserInputEnabled = false

        adapter = TabPagerAdapter(this)
        val tabs = getTabItems()
        adapter.tabs.clear()
        adapter.tabs.addAll(tabs)
        // Keeps every page alive. A zero count is skipped because ViewPager2 rejects an offscreen
        // limit of 0.
        if (adapter.itemCount > 0) {
            pxShopMainViewPager.offscreenPageLimit = adapter.itemCount
        }
        pxShopMainViewPager.adapter = adapter

        TabLayoutMediator(binding.pxShopMainTab, pxShopMainViewPager) { tab, position ->
            val tabView = createTabView(view.context)
            tabView.text = adapter.tabs[position].title

            // Tab 0 starts in the selected style: its adapter colour with white text. Every other
            // tab starts white with black text, matching what the selection listeners apply later.
            val color = if (position == 0) adapter.colorAt(position) else Color.WHITE
            if (position == 0) tabView.setTextColor(Color.WHITE) else tabView.setTextColor(Color.BLACK)
            (tabView.background as? GradientDrawable)?.setColor(color)
            tab.customView = tabView

            val iconUrl = adapter.tabs[position].iconUrl
            if (!iconUrl.isNullOrBlank()) {
                // The target is stored in tab.tag, so the tab holds a reference to it while the
                // image loads.
                val target = TabIconTarget(tab, view.context).also {
                    tab.tag = it
                }
                ImageLoader.with(view.context).load(iconUrl, target)
            }
        }.attach()

        binding.pxShopMainTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabView = tab.customView as? TextView
                tabView?.setTextColor(Color.WHITE)
                (tabView?.background as? GradientDrawable)?.setColor(adapter.colorAt(tab.position))

                val selectedType = adapter.typeAt(tab.position)
                // Home has no service type of its own and maps to RetailStore. The flag lets the
                // observer skip the emission this write causes.
                if (selectedType == TabTypeResolver.Type.Home) {
                    homeTabSelected = true
                }
                ServiceTypeHolder.setServiceType(
                    if (selectedType == TabTypeResolver.Type.Home) ServiceType2.RetailStore
                    else ServiceType2.fromValue(selectedType.value)
                )
                trackTabSelection(view.context, tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView as? TextView
                // Also resets the text size to 15dip, so any resize elsewhere is undone when the
                // tab loses selection.
                tabView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                tabView?.setTextColor(Color.BLACK)
                (tabView?.background as? GradientDrawable)?.setColor(Color.WHITE)
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        val tabTypeResolver = TabTypeResolver(view.context)
        val tabLayout = binding.pxShopMainTab
        // Assumes the i-th touchable view in the tab layout belongs to tab i.
        for (i in 0 until tabLayout.tabCount) {
            val analyticsName = adapter.tabs[i].analyticsName
            tabLayout.touchables[i].setOnTouchListener(
                TabTouchListener {
                    trackTabSelection(view.context, i)
                    // A store tab opens SelectRetailStoreFragment when the resolver has a store
                    // for it. Otherwise it launches the selector and falls back to Home. Other
                    // tabs are selected directly.
                    if (tabTypeResolver.isStoreTab(analyticsName)) {
                        val storeResolver = TabTypeResolver(view.context)
                        if (storeResolver.hasRetailStore(analyticsName)) {
                            FragmentNavigator.navigate(
                                SelectRetailStoreFragment.Factory.newInstance(),
                                0,
                                storeResolver.getStoreArgs(analyticsName),
                            ).start(activity)
                        } else {
                            showRetailStoreSelector()
                            selectTab(findHomeTabIndex())
                        }
                    } else {
                        selectTab(i)
                    }
                },
            )
        }

        // Observe functions
        ServiceTypeHolder.serviceTypeValue().observe(viewLifecycleOwner) {
            // Before the first resume, the initial Home selection in onViewCreated stands.
            if (firstResume) return@observe
            if (homeTabSelected) {
                homeTabSelected = false
            } else if (it.value != ServiceType2.RetailStore.value) {
                selectTab(findTabIndex(it))
            }
        }

        (activity as? NyBaseDrawerActivity)?.let { activity ->
            activity.drawerStatus?.observe(viewLifecycleOwner) {
                // Closing the drawer runs the same check as a later resume.
                if (!it.isOpen) checkRetailStore()
            }
        }

        when {
            // On the first creation, Home is selected. When the view is recreated, firstResume is
            // false: a non-RetailStore type picks its own tab, and otherwise
            // findTabIndex(RetailStore) or findHomeTabIndex decides.
            firstResume -> selectTab(findHomeTabIndex())
            ServiceTypeHolder.getServiceType() != ServiceType2.RetailStore ->
                selectTab(findTabIndex(ServiceTypeHolder.getServiceType()))
            PxRetailStoreStorage.get(binding.root.context).needsStoreSelection() ->
                selectTab(findTabIndex(ServiceTypeHolder.getServiceType()))
            else -> selectTab(findHomeTabIndex())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
