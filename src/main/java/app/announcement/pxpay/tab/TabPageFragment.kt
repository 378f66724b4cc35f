package app.announcement.pxpay.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.announcement.base.config.AppConfig
import app.announcement.model.shop.tab.TabItem
import app.announcement.pxpay.TabTypeResolver
import com.torlanix.R
import com.torlanix.cms.CustomPageFragment
import com.torlanix.shopapp.theme.ShopHomePageFragmentV3

/**
 * A PX home tab's page, the shop's page for the tab's service: the shop home page for Home, the
 * retail store's CMS page (the app's retail-store page code) for the others.
 */
class TabPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.content_frame }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentById(R.id.content_frame) != null) return
        val page = if (arguments?.getString(ARG_TYPE) == TabTypeResolver.Type.Home.value) ShopHomePageFragmentV3()
            else CustomPageFragment.newInstance(AppConfig.getRetailStorePageCodes().firstOrNull(), true, false)
        childFragmentManager.beginTransaction().replace(R.id.content_frame, page).commit()
    }

    companion object {
        private const val ARG_TYPE = "com.torlanix.px.tab.type"

        fun newInstance(tab: TabItem) = TabPageFragment().apply {
            arguments = Bundle().apply { putString(ARG_TYPE, tab.typeValue) }
        }
    }
}
