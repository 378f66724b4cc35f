/*
 * Handles a tap on one SKU property chip. It refuses the tap while the first level is still
 * unselected, then marks the tapped chip. Afterwards it recomputes the selected SKU and refreshes
 * back-in-stock state, price and stock count for it.
 */
package i.a.productsku

import android.view.View
import app.core.R
import app.core.util.MessageUtils
import com.torlanix.data.model.salepage.SalePageMajor
import com.torlanix.ui.AutoPlaceView

public class AutoPlaceClickListener(private val productSkuView: ProductSKUView,
                                    private val autoPlaceView: AutoPlaceView) : View.OnClickListener {

    public override fun onClick(v: View) {
        // Any chip other than the first-level view is refused while the first level is unselected.
        // The message names the first SKU title of the first major.
        if (productSkuView.firstAutoPlaceView !== autoPlaceView && productSkuView.firstAutoPlaceView.isSelected.not()) {
            val s = (productSkuView.salePageData.majorList[0] as SalePageMajor).SKUList[0].Title

            MessageUtils.showMessage(productSkuView.context, productSkuView.context.getString(R.string.sku_please_select_first_level, s))
            return
        }

        // An already-selected chip is not marked again, but the SKU state below is still
        // recomputed.
        if (v.isSelected.not()) {
            val tag = v.tag.toString()
            autoPlaceView.setPropName(tag)
            autoPlaceView.setClicked(true)
            autoPlaceView.pendingSelect = true
            autoPlaceView.refresh()
        }
        productSkuView.selectedPropSet = productSkuView.getSelectedProp()
        val skuProductId = productSkuView.skuHelper.getSkuId(productSkuView.selectedPropSet)
        val prop = productSkuView.skuHelper.getSkuPropertySet(skuProductId)
        if (productSkuView.backInStockEnabled) {
            productSkuView.updateBackInStockView()
        }
        // Points-pay products skip this price update.
        if (!productSkuView.salePageData.isPointsPayProduct()) {
            productSkuView.productPriceView.pricePresenter.setPrice(prop.Price,
                    prop.SuggestPrice, productSkuView.salePageData.pointsPayPairs)
        }

        // The stock count is shown only when the page flag is set and StockQty is positive; zero
        // or less hides it.
        if (productSkuView.salePageData.isShowStockQty && prop.StockQty > 0) {
            productSkuView.stockQtyView.visibility = View.VISIBLE
            productSkuView.stockQtyView.text = productSkuView.context.getString(R.string.product_stock_qty, prop.StockQty)
        } else {
            productSkuView.stockQtyView.visibility = View.GONE
        }
    }
}
