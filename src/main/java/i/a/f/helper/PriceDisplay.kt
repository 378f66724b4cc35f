/*
 * Fills a price view and an original-price view from decimal amounts. Instead of the plain price,
 * it can show the first points-plus-price pair. The original price is shown only when it differs
 * from the price; otherwise its view takes hiddenVisibility.
 */
package i.a.f.helper

import android.view.View
import android.widget.TextView
import app.core.base.util.price.PriceFormatHelper
import app.core.base.util.price.formatPointsPrice
import app.core.common.R
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import java.math.BigDecimal

class PriceDisplay(private val priceView: TextView?, private val originalPriceView: TextView?) {

    /**
     * INVISIBLE keeps the hidden view's layout space, and a caller can set GONE here to collapse
     * it instead.
     */
    var hiddenVisibility = View.INVISIBLE

    fun setPrice(price: BigDecimal?, originalPrice: BigDecimal?, pairs: List<PointsPayPairs>? = null) {
        // If either view or either amount is null, nothing is updated, and both views keep their
        // previous text and visibility.
        if (priceView != null && originalPriceView != null && price != null && originalPrice != null) {
            if (pairs != null && pairs.isNotEmpty()) {
                // Only the first pair is displayed, and any further pairs are ignored.
                val pair = pairs.first()
                priceView.text = formatPointsPrice(pair.pairsPoints, priceView.context.getString(R.string.points), pair.pairsPrice)

            } else { priceView.text = PriceFormatHelper.format(price).apply { grouping = true }.toString() }
            // Prices are compared by value regardless of scale, so 100 and 100.00 are equal and the
            // original price is hidden.
            if (price.compareTo(originalPrice) == 0) { originalPriceView.visibility = hiddenVisibility
            } else {
                originalPriceView.text = PriceFormatHelper.format(originalPrice).apply { grouping = true }.toString()
                // Visibility is set explicitly because an earlier call on the same view may have
                // hidden it.
                originalPriceView.visibility = View.VISIBLE
            }
        }
    }
}
