package com.torlanix.category.norvabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.main.R
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The browse-history page (list mode TelreMexMode.History, argument "com.torlanix.extra.listMode").
 * The pages the member browsed are kept by the product page, which is not in the build yet, so
 * the page shows its empty state.
 */
class NorvaBexFragment : ActionBarFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.norvabex_list, container, false)
}
