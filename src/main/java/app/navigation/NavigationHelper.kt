package app.navigation

import android.content.Context
import android.os.Bundle
import app.announcement.base.config.AppConfig
import com.torlanix.product.ProductAllReviewFragment
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment

/** Opens the app's screens. */
object NavigationHelper {
    /** All reviews of the sale page: the shop's review page in ProductAllReviewFragment. */
    @JvmStatic
    fun openSalePageReviews(context: Context, salePageId: String) {
        val args = Bundle().apply {
            putString(WebViewWithControlsFragment.EXTRA_URL, "https://${AppConfig.getWebServerHostName()}/SalePage/Review/$salePageId?shopId=${AppConfig.getShopId()}")
        }
        context.startActivity(WebViewContentActivity.intent(context, ProductAllReviewFragment::class.java, args))
    }
}
