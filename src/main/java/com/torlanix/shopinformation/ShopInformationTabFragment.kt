/*
 * Shows the shop information page. Once the view is created, it sets the action bar title and asks
 * the web API for the shop's information, then hands the result to a ShopInformationObserver built
 * on this fragment. The view fields are public, so code outside this class, such as that observer,
 * can reach the pager, the tabs and the loading view. The subscription is kept so that it can be
 * disposed when the view goes.
 */
package com.torlanix.shopinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.R
import app.announcement.base.config.AppConfig
import app.common.util.ext.applyTransformerChecked
import app.shopinformation.tab.ShopInformationObserver
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.shopintroduction.ShopInformationData
import com.torlanix.retrofit.TorlaNixApiClient

/**
 * The shop information page: loads the shop's information and shows it in three tabs (intro,
 * shopping notice, customer service), opening on the tab that argument shop_information_default_tab
 * names (ShopInformationObserver).
 */
class ShopInformationTabFragment : ActionBarFragment() {
    @JvmField var viewPager: ViewPager? = null
    @JvmField var tabLayout: TabLayout? = null
    @JvmField var loadingView: View? = null
    /**
     * Kept so that onDestroyView can stop a request that is still running, and the observer then
     * gets no result for a view that is gone.
     */
    private var loading: ShopInformationObserver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.shop_information_tab_fragment, container, false)
        viewPager = view.findViewById(R.id.shop_information_pager)
        tabLayout = view.findViewById(R.id.shop_information_tabs)
        loadingView = view.findViewById(R.id.shop_information_loading)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appCompatActivity?.supportActionBar?.setTitle(R.string.shop_information_title)
        // The request uses the app's configured shop id, and applyTransformerChecked is applied to
        // it before subscribing.
        loading = TorlaNixApiClient.instance.webApiService.getShopInformation(AppConfig.getShopId())
            .applyTransformerChecked()
            .subscribeWith(ShopInformationObserver(this))
    }

    override fun onDestroyView() {
        loading?.dispose()
        super.onDestroyView()
    }

    companion object {
        const val INTRO_HTML = "com.torlanix.shopintroduction.intro.html"

        /** The shop intro tab's arguments: the introduction as HTML. */
        @JvmStatic
        fun buildShopIntroArguments(fragment: ShopInformationTabFragment, data: ShopInformationData): Bundle =
            Bundle().apply { putString(INTRO_HTML, data.ShopIntroduction.orEmpty()) }
    }
}
