/*
 * Answers the basket layout's callbacks for the detail fragment: showing and hiding toggle the
 * fragment's basket layout, and picking a product opens its sale page.
 */
package app.infomodule.detail

import android.view.View
import app.infomodule.detail.model.DataItem
import app.util.openSalePage
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import com.torlanix.module.infomodule.ui.detail.ui.InfoBasketLayout

class InfoBasketListener(private val fragment: InfoModuleDetailFragmentV2): InfoBasketLayout.BasketListener {

    /**
     * INVISIBLE keeps the layout's space, unlike GONE, and when no layout is found the call does
     * nothing.
     */
    override fun hideBasket() { InfoModuleDetailFragmentV2.basketLayoutOf(fragment)?.visibility = View.INVISIBLE }

    override fun showBasket() { InfoModuleDetailFragmentV2.basketLayoutOf(fragment)?.visibility = View.VISIBLE }

    override fun onBasketProduct(item: DataItem?) {
        // A missing item or id opens nothing.
        val salePageId = item?.item?.salePageId?.toInt() ?: return
        openSalePage(fragment.context, salePageId)
    }
}
