/*
 * The screen side of an activity page's web content: progress, messages, toasts, analytics events
 * by text or resource id, login, the cart result, and a sale-page choice or SKU dialog per cart
 * mode.
 */
package shop.app.salepage.bridge

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import shop.app.salepage.ShoppingCartMode

/** What an activity page's web content asks of its screen. */
interface ActivityDetailView {
    fun showProgress()
    fun trackEvent(category: String, action: String, label: String)
    fun onSalePageSelected(salePage: SalePageWrapper, mode: ShoppingCartMode)
    fun navigateToLogin()
    fun onResult(result: ReturnCode)
    fun showMessage(message: String)
    fun showToast(messageRes: Int)
    fun trackEventByResId(categoryRes: Int, actionRes: Int, labelRes: Int)
    fun showSkuDialog(salePage: SalePageWrapper, shoppingCartMode: ShoppingCartMode)
}
