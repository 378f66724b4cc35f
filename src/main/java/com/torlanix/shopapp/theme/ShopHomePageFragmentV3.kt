package com.torlanix.shopapp.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.permission.fragment.FragmentPermissionRequester
import cms.page.CmsPageController
import cms.page.PageType2
import i.a.f.helper.LocationPermissionHelper

/**
 * The shop home's first tab, the home page (argument com.shop.main.fragment.v3: the home page
 * type): the shop's CMS index page with its header.
 */
class ShopHomePageFragmentV3 : Fragment() {
    private var page: CmsPageController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CmsPageController(requireContext(), PageType2.Index, null, LocationPermissionHelper(FragmentPermissionRequester(this)))
            .also { page = it }

    override fun onResume() {
        super.onResume()
        page?.onResume()
    }
}
