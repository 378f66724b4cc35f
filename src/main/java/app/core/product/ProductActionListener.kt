package app.core.product

import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** What the product page's screens ask the page to do: open the SKU panel or the detail HTML. */
interface ProductActionListener {
    fun showSkuDialog(sp: SalePageWrapper)

    fun openWebViewContent(content: String)
}
