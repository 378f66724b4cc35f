/*
 * Hosts a tabbed pager that combines the favorites list, browsing history and, when the feature
 * flag is on, back-in-stock alerts. onCreate builds the tab list and adapter and reads the
 * starting tab. onCreateView must run after it to bind the views, attach the tabs to the pager and
 * color them. onViewCreated then syncs bottom navigation and sets the title.
 */
package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.norvabex.NorvaBexFragment
import com.torlanix.trace.TraceTelreMexFragment
import com.torlanix.trace.backinstock.BackInStockFragment

import app.announcement.BottomNavigationHelper
import app.main.R
import app.announcement.base.config.AppConfig
import app.main.base.util.ui.ColorHelper
import app.payment.model.TelreMexMode
import app.main.trace.pager.TabConfigurationStrategy
import app.main.trace.pager.TraceListPagerAdapter

import kotlin.properties.Delegates

/**
 * 訪問記錄與收藏整合頁
 */
class TraceListTabFragment : ActionBarFragment() {
    /**
     * Pairs each pager page with the title shown on its tab.
     */
    data class FragmentWrapper(
        val fragment: Fragment,
        val title: String
    )

    lateinit var rootView: View
    lateinit var tabLayout: TabLayout
    lateinit var pager: ViewPager2
    lateinit var progressbar: ProgressBar
    lateinit var pageAdapter: TraceListPagerAdapter
    val tabItems = mutableListOf<FragmentWrapper>()
    /**
     * Reading this before onCreate assigns it throws.
     */
    var initPosition by Delegates.notNull<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()

        // create new tab items
        tabItems.clear()
        // The list is cleared first so that a repeated onCreate does not duplicate tabs. Tab order
        // is fixed: favorites at 0, history at 1 and back-in-stock at 2 if enabled, so there are
        // two or three tabs.
        FragmentWrapper(
            TraceTelreMexFragment(),
            getString(R.string.actionbar_title_favgood)
        ).also { tabItems.add(it) }
        FragmentWrapper(
            NorvaBexFragment().apply {
                // The history tab reuses NorvaBexFragment, switched into history mode through its
                // listMode argument.
                arguments = Bundle().apply {
                    putSerializable(
                        "com.torlanix.extra.listMode",
                        TelreMexMode.History
                    )
                }
            },
            getString(R.string.main_history)
        ).also { tabItems.add(it) }

        // This fails with a null-pointer exception if AppConfig has no instance yet.
        if (AppConfig.instance!!.backInStockFeature.isProductBackInStockAlertOpen) {
            val fragment = BackInStockFragment()
            FragmentWrapper(
                fragment,
                getString(R.string.product_mask_back_in_stock_alert)
            ).also { tabItems.add(it) }
        }

        pageAdapter = TraceListPagerAdapter(
            activity,
            tabItems
        )

        val defaultSelectedPosition = 0
        // If arguments exist but lack the key, getInt returns 0. The elvis default only covers
        // null arguments, and both cases select tab 0.
        initPosition = arguments?.getInt(
            "tracePagerSelectedPosition"
        ) ?: defaultSelectedPosition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.trace_tab_layout, container, false).apply {
            tabLayout = findViewById(R.id.trace_tab)
            pager = findViewById(R.id.trace_view_pager)
            progressbar = findViewById(R.id.trace_pager_progress_bar)
        }
        rootView = view
        setProgressVisible(true)

        // Touch disable
        pager.isUserInputEnabled = false

        // The adapter must be set before setCurrentItem and before the mediator attaches, since
        // attach throws when the pager has no adapter.
        pager.adapter = pageAdapter

        // Passing false jumps to the tab without a scroll animation.
        pager.setCurrentItem(initPosition, false)

        TabLayoutMediator(
            tabLayout,
            pager,
            TabConfigurationStrategy(this)
        ).attach()

        // init tabLayout color
        val res = resources
        // The indicator and selected text use the theme-adjusted regularRed. Unselected text uses
        // the default-text adjustment of cms_color_black_20.
        tabLayout.apply {
            setSelectedTabIndicatorColor(
                ColorHelper.getInstance()
                    .applyThemeColor(
                        res.getColor(
                            R.color.cms_color_regularRed,
                            this@TraceListTabFragment.context?.theme
                        )
                    )
            )
            setTabTextColors(
                ColorHelper.getInstance().applyDefaultTextColor(
                    res.getColor(
                        R.color.cms_color_black_20,
                        this@TraceListTabFragment.context?.theme
                    )
                ),
                ColorHelper.getInstance().applyThemeColor(
                    res.getColor(
                        R.color.cms_color_regularRed,
                        this@TraceListTabFragment.context?.theme
                    )
                )
            )
        }

        setProgressVisible(false)
        return rootView
    }

    fun setProgressVisible(visible: Boolean) {
        progressbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs before super.onViewCreated, so bottom navigation and the title update first.
        BottomNavigationHelper
            .instance
            .syncBottomNavigation(requireActivity())

        // The title is the favorites string whichever tab is selected.
        setActionBarTitle(getString(R.string.actionbar_title_favgood))

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
