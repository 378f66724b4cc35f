/*
 * Shows the wish list of sale pages in a RecyclerView and lets the user open or remove entries.
 * onCreateView binds the views by hand, wires the adapter listener and attaches the swipe
 * callback. onStart reloads the whole list in a coroutine each time the fragment starts. Removals
 * from onItemRemove and onItemAction both go through removeTraceItem. It drops the row at once,
 * then calls the repository and puts the row back at its old position if that call throws. One
 * ProgressDialog is shown on cart clicks and dismissed on login clicks.
 */
package com.torlanix.trace

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.views.TorlanixEmptyView

import app.announcement.R
import app.announcement.analytics.Analytics
import app.data.model.favorite.FavoriteSalePage
import app.announcement.databinding.TraceFragmentBinding
import app.announcement.trace.TraceDividerDecoration
import app.trace.salepage.TraceSalePageAdapter
import app.announcement.trace.TraceSalePageRepo
import app.announcement.trace.TraceSwipeCallback
import app.announcement.network.CoroutineUtils

import kotlinx.coroutines.launch

class TraceTelreMexFragment : RetrofitActionBarFragment(){

    private lateinit var mProgressDialog: ProgressDialog
    lateinit var mAdapter: TraceSalePageAdapter
    private var mBinding: TraceFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws a
     * NullPointerException.
     */
    val binding: TraceFragmentBinding get() = mBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.trace_salepage_list, container, false)
        // Each required view is looked up explicitly, and a missing one fails at once with its
        // resource name in the message.
        val traceRecyclerview = view.findViewById<RecyclerView>(R.id.trace_recyclerview)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.trace_recyclerview))
        val salepageEmptyView = view.findViewById<TorlanixEmptyView>(R.id.trace_salepage_empty_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.trace_salepage_empty_view))
        val salepageProgressbar = view.findViewById<ProgressBar>(R.id.trace_salepage_progressbar)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.trace_salepage_progressbar))
        val rootView = view as FrameLayout

        mBinding = TraceFragmentBinding(rootView, traceRecyclerview, salepageEmptyView,
                salepageProgressbar)

        // One dialog instance serves the whole fragment, so the cart and login callbacks show and
        // hide the same object.
        mProgressDialog = ProgressDialog(activity)
        val listener: TraceSalePageAdapter.Listener = object : TraceSalePageAdapter.Listener {
            override fun onCartClick() {
                // The guard keeps repeated cart clicks from showing it again; it is not
                // cancelable, and in this code only onLoginClick dismisses it.
                if (!mProgressDialog.isShowing) {
                    mProgressDialog.setTitle(R.string.add_cart_data_processing)
                    mProgressDialog.setCancelable(false)
                    mProgressDialog.show()
                }
            }

            override fun onLoginClick() {
                if (mProgressDialog.isShowing) {
                    mProgressDialog.dismiss()
                }
            }

            // In this listener onItemRemove removes the row and tags the remove-button action,
            // while onItemClick opens the sale page.
            override fun onItemRemove(item: FavoriteSalePage, position: Int) {
                removeTraceItem(position, getString(R.string.ga_data_action_favorite_remove_trace_remove_button))
            }

            override fun onItemClick(item: FavoriteSalePage, position: Int) {
                // Both the item and its salePageId are asserted non-null, so a null id throws
                // here.
                CoroutineUtils.navigateToSalePage(activity, item!!.salePageId!!)
            }

            override fun onItemAction(holder: RecyclerView.ViewHolder, position: Int) {
                // The holder's adapter position is read instead of the position argument, so the
                // index matches the adapter's current list.
                val removedItemPosition = holder.adapterPosition
                removeTraceItem(removedItemPosition, getString(R.string.ga_data_action_favorite_remove_trace_swipe))
            }

            override fun onRetry() {}
        }

        mAdapter = TraceSalePageAdapter(listener)
        val dividerDecoration: RecyclerView.ItemDecoration = TraceDividerDecoration()
        mBinding!!.traceRecyclerview.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(activity)
            // Only top padding is added, using the xsmall_space dimension truncated to whole
            // pixels.
            setPadding(0, resources.getDimension(R.dimen.xsmall_space).toInt(), 0, 0)
            addItemDecoration(dividerDecoration)
        }
        val swipeHandler = TraceSwipeCallback(mAdapter)
        val itemTouchHelper = ItemTouchHelper(swipeHandler)

        // Attaching connects the swipe callback to this list, so swipes reach the adapter given to
        // TraceSwipeCallback.
        itemTouchHelper.attachToRecyclerView(mBinding!!.traceRecyclerview)

        return mBinding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding = null
    }

    override fun onResume() {
        super.onResume()

        // The title is set only when this fragment sits inside TraceListTabFragment; otherwise the
        // current title is left unchanged.
        if (parentFragment != null && parentFragment is TraceListTabFragment) {
            setActionBarTitleRes(R.string.actionbar_title_favgood)
        }
        Analytics.getInstance().sendScreenView(getString(R.string.fa_wish_list), null, null, false)
    }

    override fun onStart() {
        super.onStart()
        // The bar stays visible until the load launched below finishes.
        mBinding!!.traceSalepageProgressbar.apply { visibility = View.VISIBLE }
        lifecycleScope.launch {
            // loads the wish list into the adapter
            val salePages = TraceSalePageRepo.getTraceSalePages()
            // Safe calls here, unlike the line that showed the bar, so a binding that is already
            // cleared is skipped instead of throwing.
            mBinding?.traceSalepageProgressbar?.visibility = View.GONE
            // The items are replaced wholesale and redrawn with notifyDataSetChanged, so each
            // start discards rows from any earlier load.
            mAdapter.items.clear()
            mAdapter.items.addAll(salePages)
            mAdapter.notifyDataSetChanged()
        }
        sendGaScreenName(getString(R.string.ga_screen_name_my_fav))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun removeTraceItem(removedItemPosition: Int, action: String) {
        // The item is kept for the repository call and a possible rollback, and the copy gives the
        // diff the list as it was before removal.
        val removedItem = mAdapter.items[removedItemPosition]
        val oldList = mutableListOf<FavoriteSalePage>()
        oldList.addAll(mAdapter.items)
        // The row leaves the adapter before the repository answers, so the list updates without
        // waiting.
        mAdapter.items.removeAt(removedItemPosition)

        (DiffUtil.calculateDiff(mAdapter.DiffCallback(mAdapter.items, oldList))).dispatchUpdatesTo(mAdapter)

        lifecycleScope.launch {
            // removes the sale page from the wish list; puts it back if that fails
            try {
                TraceSalePageRepo.removeTraceSalePage(removedItem.salePageId!!, action)
            } catch (e: Exception) {
                // Rollback example: with items [A, B, C], removing index 1 leaves [A, C]; if the
                // call throws, B goes back at index 1, giving [A, B, C].
                mAdapter.items.add(removedItemPosition, removedItem)
                mAdapter.notifyItemInserted(removedItemPosition)
            }
        }
    }
}
