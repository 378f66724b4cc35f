/*
 * Handles the detail list's navigation callbacks for the fragment: opening the full-screen picture
 * pager, routing links clicked in web content, and opening a product's sale page. Each action uses
 * the fragment's activity as its context.
 */
package app.infomodule.detail

import android.content.Intent
import android.os.Parcelable
import android.webkit.WebView
import app.infomodule.detail.InfoModuleDetailAdapter.DetailListener
import app.infomodule.detail.model.AlbumHeaderItem
import shop.app.util.Logger
import app.util.openSalePage
import app.webflow.isGooglePlay
import app.webflow.strategy.WebFlowRuleStrategyFromInfo
import app.webflow.strategy.WebFlowRuleStrategyToLogout
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import com.torlanix.product.LargePicturePagerActivity

class InfoModuleNavigator(private val fragment: InfoModuleDetailFragmentV2) : DetailListener {

    override fun openPictureViewer(imgUrls: ArrayList<String>?, descriptionData: AlbumHeaderItem?, pos: Int) {
        val intent = Intent(fragment.activity, LargePicturePagerActivity::class.java)
        intent.putExtra("com.torlanix.product.extra.imageUrls", imgUrls)
        intent.putExtra("com.torlanix.product.extra.imageIndex", pos)
        // No description is passed to the picture viewer.
        intent.putExtra("com.torlanix.product.extra.pictureDescription", null as Parcelable?)
        // Request code 1 is what the fragment receives back with this pager's result.
        fragment.startActivityForResult(intent, 1)
    }

    /**
     * Returns true once a handler has taken the link; a null URL or a handler exception gives
     * false.
     */
    override fun shouldOpenUrl(view: WebView, url: String?): Boolean {
        url ?: return false
        // Google Play links go through the logout rule strategy, and every other link goes through
        // the info one.
        val linkHandler = if (url.isGooglePlay()) WebFlowRuleStrategyToLogout() else WebFlowRuleStrategyFromInfo()
        return try { linkHandler.handle(fragment.activity, null, view, url); true }
        catch (e: Exception) { Logger.e(e.message); false }
    }

    override fun openProduct(item: InfoModuleCommonDetailDataItemList?) {
        item ?: return
        openSalePage(fragment.activity, item.salePageId)
    }
}
