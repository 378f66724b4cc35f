/*
 * Builds the store picker's list in code, with one row for each of the shop's retail store
 * channels whose service type equals the RetailStore tab type. The row whose channel id equals the
 * EXTRA_RETAIL_STORE_ID argument gets a check mark. Tapping a row writes that channel's id and
 * name into PxRetailStoreStorage and finishes the host activity. Factory and Args give the
 * fragment an empty arguments bundle, and Route wraps it in a ContentFragmentHolderActivity
 * intent.
 */
package com.torlanix.px.selectstore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.announcement.pxpay.TabTypeResolver
import app.common.RetailChannelPrefsFactory
import app.retailstore.PxRetailStoreStorage
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R

/**
 * Picking a retail store of the shop's retail store channels (argument TabTypeResolver.EXTRA_RETAIL_STORE_ID:
 * the member's store, marked): a tap keeps it as the member's store and closes the page.
 */
class SelectRetailStoreFragment : Fragment() {
    /**
     * Sets an empty bundle, so the marked id falls back to the default of 0.
     */
    object Factory {
        @JvmStatic
        fun newInstance(): SelectRetailStoreFragment = SelectRetailStoreFragment().apply { arguments = Bundle() }
    }

    /** The page with no store marked, as the store pickers open it. */
    object Args {
        /**
         * Returns exactly what Factory.newInstance returns.
         */
        @JvmStatic
        fun newInstance(): SelectRetailStoreFragment = Factory.newInstance()
    }

    /** The page's screen, for the navigator. */
    object Route {
        /**
         * Returns a builder, so the navigator supplies the Context only when it opens the page.
         */
        @JvmStatic
        fun create(): (Context) -> Intent? = { context ->
            ContentFragmentHolderActivity.intent(context, SelectRetailStoreFragment::class.java, Bundle())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        activity?.setTitle(R.string.shoppingcart_choose_retail_store)
        // A missing argument and missing arguments both resolve to 0.
        val marked = arguments?.getInt(TabTypeResolver.EXTRA_RETAIL_STORE_ID, 0) ?: 0
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Channels come from the shop's saved channel prefs. Channels of other service types are
        // dropped before any row is built.
        RetailChannelPrefsFactory.create(context).channels.filter { it.serviceType == TabTypeResolver.Type.RetailStore.value }.forEach { channel ->
            list.addView(TextView(context).apply {
                // A matching row reads "✓ Name", for example "✓ Central"; the other rows show just
                // the name.
                text = if (channel.channelId == marked) "✓ ${channel.name}" else channel.name
                // Converts 48 dp to pixels, so a density of 2.0 gives 96 px; toInt drops any
                // fraction.
                minHeight = (48 * resources.displayMetrics.density).toInt()
                gravity = Gravity.CENTER_VERTICAL
                (16 * resources.displayMetrics.density).toInt().let { setPadding(it, 0, it, 0) }
                setOnClickListener {
                    // The id and name are written together, so the stored store and its name stay
                    // matched.
                    PxRetailStoreStorage.getInstance(context).apply {
                        storeId = channel.channelId
                        storeName = channel.name
                    }
                    // If the fragment is detached, activity is null and the page stays open even
                    // though the store was saved.
                    activity?.finish()
                }
            })
        }
        return ScrollView(context).apply { addView(list) }
    }
}
