/*
 * Reads the comma-separated id record on each start, fetches those sale pages in one call within
 * the view's lifecycle scope and refills the list adapter in record order. A failed fetch is
 * reported and treated as no pages, so the empty view shows.
 */
package com.torlanix.category.norvabex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.announcement.network.CoroutineUtils
import app.api.coroutines.ApiClientCoroutines
import app.bff.model.salepage.ProductCardItem
import app.common.util.ext.reportError
import app.core.salepage.adapter.SalePageListAdapter
import app.main.R
import app.ui.helper.UiHelper
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch

/**
 * The browse-history page (list mode TelreMexMode.History, argument "com.torlanix.extra.listMode"):
 * the sale pages the product page records ("com.torlanix.browse.record", most recent last), newest
 * first, read with SalePage/GetSalepageDataByIds; a row opens the product page. None: the empty state.
 */
class NorvaBexFragment : ActionBarFragment() {
    val adapter = SalePageListAdapter().apply { setViewType(SalePageListAdapter.ViewType.LIST) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.norvabex_list, container, false)
        // Only the sale page id is used; the other callback values are ignored.
        adapter.onSalePageClick = { salePageId, _, _ -> CoroutineUtils.navigateToSalePage(activity, salePageId) }
        view.findViewById<RecyclerView>(R.id.norvabex_recyclerview).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // E.g. record "3,,7,9" splits to 3, blank, 7, 9, drops the blank and reverses to 9, 7, 3.
        val ids = requireContext().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
            .getString("com.torlanix.browse.record", "").orEmpty().split(",").filter { it.isNotEmpty() }.reversed()
        val empty = requireView().findViewById<View>(R.id.norvabex_empty_view)
        // Launched in the view's scope, so the fetch is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val pages = try {
                // An empty record skips the network call.
                if (ids.isEmpty()) emptyList()
                else UiHelper.unwrapResponse(ApiClientCoroutines.webApiClient.getSalePageDataByIds(ids.joinToString(","))).data.orEmpty()
            } catch (e: Exception) {
                reportError(e)
                emptyList()
            }
            // in the record's order; pages the shop no longer holds are left out
            val cards = ids.mapNotNull { id -> pages.firstOrNull { it.salePageId.toString() == id } }
                .map { ProductCardItem.fromSalePageShort(it, false) }
            // Clearing first keeps a restart from appending to the previous start's cards.
            adapter.clear()
            adapter.addAll(cards)
            empty.visibility = if (cards.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
