/*
 * Loads one page of the shop's promotions when the view is created and shows them as rows. An
 * empty view appears when there are no results, and the progress bar is hidden once the load ends.
 * The base class and its three subclasses differ only in the orderBy and typeDef values they send
 * with the request.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.announcement.base.config.AppConfig
import app.api.coroutines.ApiClientCoroutines
import app.common.util.ext.reportError
import app.promotion.ui.list.PromotionDiscountListAdapter
import app.promotion.ui.list.model.PromotionDiscountListItem
import app.ui.helper.UiHelper
import com.torlanix.R
import kotlinx.coroutines.launch

/**
 * A tab of the promotion list (PromoteTabFragment): the shop's promotions (WebAPI/PromotionV2/GetList)
 * in [orderBy] order, of the kind [typeDef]; the newest first here, the other tabs below.
 */
open class PromotionDiscountNewestListFragment : Fragment(), PromotionDiscountListAdapter.ItemClickListener {
    /**
     * Open so subclasses change only the sort key. It is read when the request is sent, after
     * construction, so an override is what goes out.
     */
    open val orderBy = "Newest"
    open val typeDef = "General"
    /**
     * Outlives each view, so a recreated view reuses it and its earlier items until the new load
     * replaces them.
     */
    val adapter = PromotionDiscountListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.promotion_discount_list, container, false)
        adapter.listener = this
        view.findViewById<RecyclerView>(R.id.promotion_discount_recyclerview).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        val progress = view.findViewById<View>(R.id.promotion_discount_progressbar)
        val empty = view.findViewById<View>(R.id.promotion_discount_empty)
        // Tied to the view's lifecycle, so the load stops when the view is destroyed instead of
        // touching views that are gone.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A response with no data or no list becomes an empty list rather than a failure.
                val list = UiHelper.unwrapResponse(
                    ApiClientCoroutines.cdnClient.getShopPromotionDiscountList(AppConfig.getShopId(), 1, orderBy, 0, 50, typeDef, "AndroidApp", null, "list")
                ).data?.list.orEmpty()
                // Cleared and refilled in place, so the new list replaces earlier results rather
                // than adding to them. Missing texts and lists become empty.
                adapter.items.clear()
                list.mapTo(adapter.items) {
                    PromotionDiscountListItem(it.promotionId, it.title.orEmpty(), it.description.orEmpty(), it.tagList.orEmpty(),
                        it.imageUrlList.orEmpty(), it.promptText.orEmpty(), it.promptActionText.orEmpty())
                }
                adapter.notifyDataSetChanged()
                empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Throwable) {
                reportError(e)
            } finally {
                // Runs on success and failure alike, so the spinner does not stay up after a load
                // ends.
                progress.visibility = View.GONE
            }
        }
        return view
    }
}

/** The promotions ending soonest first. */
class PromotionDiscountComingToEndListFragment : PromotionDiscountNewestListFragment() {
    /**
     * Only the order changes; the kind stays General.
     */
    override val orderBy = "EndTime"
}

/** The promotions for the shop's member tiers (CRM). */
class PromotionDiscountCrmLoyaltyFragment : PromotionDiscountNewestListFragment() {
    /**
     * Only the kind changes; the order stays Newest.
     */
    override val typeDef = "CrmMemberTier"
}

/** The promotions for some delivery regions; each row's prompt tells which. */
class PromotionRegionDiscountListFragment : PromotionDiscountNewestListFragment() {
    override val typeDef = "Region"
}
