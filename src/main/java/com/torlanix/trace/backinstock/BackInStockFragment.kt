package com.torlanix.trace.backinstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.main.R
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The back-in-stock tab of the wish list: the member's back-in-stock alerts.
 */
class BackInStockFragment : ActionBarFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.back_in_stock_list, container, false)
}
