/*
 * Handles a tap on a points-pay tag. If the tag is not yet selected, it is marked at its index.
 * The price then updates from the tag, the page price and the suggested price. The tag is stored
 * as selectedPointsPayValue for addToCart to match later.
 */
package i.a.productsku

import android.view.View
import com.torlanix.ui.AutoPlacePointsPayView

public class PointsPayTagClickListener(private val productSkuView: ProductSKUView,
                                       private val propertyView: AutoPlacePointsPayView,
                                       private val index: Int) : View.OnClickListener {

    public override fun onClick(v: View) {
        if (v.isSelected.not()) {
            val tag = v.tag.toString()
            propertyView.setPropName(tag)
            propertyView.setSelect(index)
        }
        productSkuView.productPriceView.setPointsPayPrice(v.tag.toString(),
                productSkuView.salePageData.price,
                productSkuView.salePageData.suggestPrice)

        productSkuView.selectedPointsPayValue = v.tag.toString()
    }
}
