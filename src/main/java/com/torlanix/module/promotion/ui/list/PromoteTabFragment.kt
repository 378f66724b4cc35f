/*
 * Shows promotion lists as pager tabs, some of which depend on a server-provided tab list. The
 * liveData fetch starts once onActivityCreated observes it. It hides the progress bar, records
 * loadFinished and, on success, delivers the list to setupTabs, which adds the tabs and binds the
 * TabLayout. onPageSelected sends analytics for the tab at a position, but only after
 * onViewStateRestored has set stateRestored. onResume repeats this for the current page.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.announcement.analytics.Analytics
import app.announcement.AnalyticsStrings
import app.announcement.AppColors
import app.api.coroutines.ApiClientCoroutines
import app.announcement.base.config.AppConfig
import app.promotion.module.ResourceIds
import app.common.util.ext.reportError
import app.main.base.util.ui.ColorHelper
import com.torlanix.data.model.promotion.PromotionTab
import com.torlanix.data.model.promotion.PromotionTabType

class PromoteTabFragment : PromoteTabPagerFragment() {

    /**
     * The block runs only once the LiveData gets an active observer. By then, loadFinished's false
     * initializer below has already run, so the finally block's write is not overwritten.
     */
    private val promotionTabs = liveData {
        try {

            // A response without data or tabList emits an empty list, so only the two fixed tabs
            // appear.
            emit(ApiClientCoroutines.getPromotionTabList(AppConfig.AppSession.getId()).data?.tabList ?: listOf())
        }catch (e: Throwable) {
            // On failure nothing is emitted, so setupTabs never runs and no tabs are added.
            reportError(e)
        } finally {
            // This runs on success and on failure, so the spinner never stays up after the request
            // ends.
            loadFinished = true
            mProgressBar.visibility = View.GONE
        }
    }
    private var loadFinished = false
    private var stateRestored = false


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The LiveData lives on the fragment, not the view. When the view is recreated after a
        // load already finished, the spinner stays hidden.
        mProgressBar.visibility = if (loadFinished) View.GONE else View.VISIBLE

        val appColors = ColorHelper.getInstance()

        // The selected indicator and selected text both use highlightColor fed the red resource.
        // Unselected text uses textColor fed the black_20 resource.
        tabLayout.setSelectedTabIndicatorColor(
            appColors.highlightColor(
                resources.getColor(
                    AppColors.cms_color_regularRed,
                    context?.theme
                )
            )
        )

        tabLayout.setTabTextColors(
            appColors.textColor(
                resources.getColor(
                    AppColors.cms_color_black_20,
                    context?.theme
                )
            ),
            appColors.highlightColor(
                resources.getColor(
                    AppColors.cms_color_regularRed,
                    context?.theme
                )
            ))
        // The observer is bound to the view's lifecycle, so delivery stops when the view is
        // destroyed.
        promotionTabs.observe(viewLifecycleOwner, Observer {
            setupTabs(this, it)
        })



    }

    /**
     * stateRestored is never reset, so once set, every later call sends analytics.
     */
    override fun onPageSelected(position: Int) {
        if (!stateRestored) {
            return
        }
        // The fragment is built only to test its type, which picks the analytics labels. The
        // position must index into classNames. With both optional tabs present, 0 is newest, 1
        // coming-to-end, 2 CRM and 3 region. With only the region tab present, region is 2.
        val fragment = Fragment.instantiate(pagerAdapter.context, pagerAdapter.classNames[position])
        when (fragment) {
            is PromotionDiscountNewestListFragment -> {
                Analytics.getInstance().sendGaEvent(
                    getString(AnalyticsStrings.ga_category_promotion_discount_list),
                    getString(AnalyticsStrings.ga_action_promotion_discount_list_change_tab),
                    getString(AnalyticsStrings.ga_label_promotion_discount_list_newest_tab)
                )
                Analytics.getInstance().sendFaScreenView(
                    getString(ResourceIds.fa_promotion_list),
                    getString(ResourceIds.promotion_discount_actionbar_title),
                    getString(ResourceIds.fa_promotion_list_tab_new),
                    false
                )
            }
            is PromotionDiscountComingToEndListFragment -> {
                Analytics.getInstance().sendGaEvent(
                    getString(AnalyticsStrings.ga_category_promotion_discount_list),
                    getString(AnalyticsStrings.ga_action_promotion_discount_list_change_tab),
                    getString(AnalyticsStrings.ga_label_promotion_discount_list_coming_to_end_tab)
                )
                Analytics.getInstance().sendFaScreenView(
                    getString(ResourceIds.fa_promotion_list),
                    getString(ResourceIds.promotion_discount_actionbar_title),
                    getString(ResourceIds.fa_promotion_list_tab_come_to_end),
                    false
                )
            }
            is PromotionDiscountCrmLoyaltyFragment -> {
                Analytics.getInstance().sendGaEvent(
                    getString(AnalyticsStrings.ga_category_promotion_discount_list),
                    getString(AnalyticsStrings.ga_action_promotion_discount_list_change_tab),
                    getString(AnalyticsStrings.ga_label_promotion_discount_list_member_loyalty_tab)
                )
                Analytics.getInstance().sendFaScreenView(
                    getString(ResourceIds.fa_promotion_list),
                    getString(ResourceIds.promotion_discount_actionbar_title),
                    getString(ResourceIds.fa_promotion_list_tab_crm),
                    false
                )
            }
            is PromotionRegionDiscountListFragment -> {
                // Only a screen view is sent here, with no GA event.
                Analytics.getInstance().sendFaScreenView(
                    getString(ResourceIds.fa_promotion_list),
                    getString(ResourceIds.promotion_discount_actionbar_title),
                    getString(ResourceIds.fa_promotion_list_tab_region),
                    false
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // A missing pager or adapter counts as 0, so nothing is sent before tabs exist. setupTabs
        // sends for the first shown page itself.
        if (viewPager?.adapter?.count ?: 0 > 0) {
            onPageSelected(viewPager?.currentItem ?: 0)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        stateRestored = true
    }
    companion object {
        /**
         * The tab order is fixed: newest, coming-to-end, then the CRM and region tabs when
         * present. Each optional tab uses the first matching item and that item's text as its
         * title. A null or empty list yields only the two fixed tabs.
         */
        private fun setupTabs(activity: PromoteTabFragment, promotionTabList: List<PromotionTab>?) {
            activity.addTab(
                activity.getString(ResourceIds.promotion_discount_header_newest),
                PromotionDiscountNewestListFragment::class.java.name
            )

            activity.addTab(
                activity.getString(ResourceIds.promotion_discount_header_coming_to_end),
                PromotionDiscountComingToEndListFragment::class.java.name
            )

            promotionTabList?.firstOrNull { t -> t.type === PromotionTabType.CrmMemberTierTotalPrice }?.apply {
                activity.addTab(text, PromotionDiscountCrmLoyaltyFragment::class.java.name)
            }
            promotionTabList?.firstOrNull { t -> t.type === PromotionTabType.Region }?.apply {
                activity.addTab(text, PromotionRegionDiscountListFragment::class.java.name)
            }

            // The adapter is notified first, so the TabLayout built by setupWithViewPager reads
            // the updated page count and titles.
            activity.pagerAdapter.notifyDataSetChanged()
            activity.tabLayout.setupWithViewPager(activity.viewPager)
            // Analytics are sent for the initially shown page, since it was never actively
            // selected. This still depends on stateRestored.
            activity.onPageSelected(activity.viewPager?.currentItem ?: 0)
        }
    }
}
