/*
 * Inflates the store list layout, then, in a coroutine tied to the view's lifecycle, fetches the
 * shop's locations and adds one inflated row per location to the list container. The empty view
 * shows only when the fetched list has no entries, and the progress bar is hidden in every
 * outcome, success or failure.
 */
package com.torlanix.o2oshop.newlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.announcement.base.config.AppConfig
import app.api.coroutines.ApiClientCoroutines
import app.common.util.ext.reportError
import app.ui.helper.UiHelper
import com.torlanix.R
import kotlinx.coroutines.launch

/**
 * The shop's store list tab; gets the shop introduction as an argument. Lists the stores of
 * GET /webapi/LocationV2/GetLocationList (name, address, phone, hours); none shows the empty state.
 */
class O2OLocationListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.o2o_location_list, container, false)
        val list = view.findViewById<LinearLayout>(R.id.o2o_location_list)
        // The coroutine belongs to the view's lifecycle, so it stops with the view rather than
        // writing into one that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A null data or list counts as no stores, so the empty state shows instead of an
                // error.
                val locations = UiHelper.unwrapResponse(
                    ApiClientCoroutines.cdnClient.getLocationList(AppConfig.getShopId(), null, null, null)
                ).data?.list.orEmpty()
                for (location in locations) {
                    val row = inflater.inflate(R.layout.o2o_location_item, list, false)
                    row.findViewById<TextView>(R.id.o2o_location_name).text = location.name
                    row.findViewById<TextView>(R.id.o2o_location_address).text = location.address
                    row.findViewById<TextView>(R.id.o2o_location_tel).text = location.tel
                    row.findViewById<TextView>(R.id.o2o_location_hours).text = location.businessHours
                    list.addView(row)
                }
                view.findViewById<View>(R.id.o2o_location_empty).visibility = if (locations.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Throwable) {
                reportError(e)
            } finally {
                view.findViewById<View>(R.id.o2o_location_progressbar).visibility = View.GONE
            }
        }
        return view
    }
}
