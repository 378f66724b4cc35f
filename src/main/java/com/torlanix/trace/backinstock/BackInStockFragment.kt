/*
 * Lists the member's back-in-stock alerts. Once the view exists, it fetches them through
 * SalePageRepository for the current member, observes on the main thread and draws one card per
 * SKU. A card's delete runs the cancel mutation in the view's lifecycle scope and then fetches the
 * list again. Only one fetch is held at a time: each load disposes the last one, and destroying
 * the view disposes the current one.
 */
package com.torlanix.trace.backinstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.announcement.base.config.AppConfig
import app.api.coroutines.MutationCoroutine
import app.main.R
import app.salepage.ui.SalePageRepository
import app.shop.MemberInfo
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.graphql.api.backinstock.Android_backInStockListCancelMutation
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.trace.backinstock.view.BackInStockCardView
import com.torlanix.trace.backinstock.view.BaseSwipeItemView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

/**
 * The back-in-stock tab of the wish list: the member's back-in-stock alerts, one swipe card each
 * with its price; a card's delete cancels the alert.
 */
class BackInStockFragment : ActionBarFragment() {
    private var loading: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.back_in_stock_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load()
    }

    override fun onDestroyView() {
        loading?.dispose()
        super.onDestroyView()
    }

    private fun load() {
        loading?.dispose()
        // A failed fetch shows an empty list, so an error looks the same as having no alerts.
        loading = SalePageRepository().fetchBackInStockSkus(memberCode(), "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { show(emptyList()) })
    }

    private fun show(skus: List<Android_getBackInStockQuery.SkuList>) {
        // A result that arrives after the view is gone is dropped.
        val root = view ?: return
        val list = root.findViewById<LinearLayout>(R.id.back_in_stock_list)
        list.removeAllViews()
        skus.forEach { sku ->
            val card = BackInStockCardView(requireContext())
            card.titleView.text = sku.title
            card.skuView.text = sku.name
            // Each price is converted only when present; otherwise null is passed to setPrice.
            card.priceDisplay.setPrice(sku.price?.toBigDecimal(), sku.suggestPrice?.toBigDecimal())
            card.deleteImageView.setOnClickListener { cancel(sku) }
            list.addView(BaseSwipeItemView(getString(R.string.back_in_stock_swipe_info), card, requireContext()))
        }
        // The empty view shows exactly when there are no SKUs, so it is hidden again after a
        // reload that finds some.
        root.findViewById<View>(R.id.back_in_stock_empty_view).visibility = if (skus.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Cancels the alert by the list's cancel mutation, then lists the alerts again. */
    private fun cancel(sku: Android_getBackInStockQuery.SkuList) {
        // The coroutine runs in the view's lifecycle scope, so it is cancelled along with the view
        // and load is not reached after that.
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching swallows a failed mutation, so load runs either way and the list shows
            // what the server returns.
            runCatching {
                MutationCoroutine(
                    Android_backInStockListCancelMutation(AppConfig.AppSession.getShopId(), sku.salePageId.orEmpty(), sku.id.orEmpty(), memberCode())
                ).execute()
            }
            load()
        }
    }

    /**
     * The member's id as a string, used both for the query and for the cancel mutation.
     */
    private fun memberCode() = MemberInfo().getMemberId().toString()
}
