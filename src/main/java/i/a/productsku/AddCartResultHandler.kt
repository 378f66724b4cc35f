/*
 * Handles the add-to-cart reply: hides the loading view, then on code API5101 refreshes the cart
 * count and continues in AddToCartCallback. Otherwise it shows the returned message in a dialog
 * whose button closes the SKU view.
 */
package i.a.productsku

import android.view.View
import app.payment.ApiReturnCode as ReturnCodeType
import i.a.f.helper.ShoppingCartCounter
import app.ui.helper.UiHelper as DialogUtils
import com.torlanix.data.model.apiresponse.ReturnCode

public class AddCartResultHandler(val productSkuView: ProductSKUView, val index: Int) : Function1<ReturnCode?, Unit> {

    public override fun invoke(returnCode: ReturnCode?) {
        productSkuView.loadingView.visibility = View.GONE
        if (returnCode != null && returnCode.ReturnCode == ReturnCodeType.API5101.name) {
            ShoppingCartCounter.refreshCartCount(AddToCartCallback(productSkuView, index))
        } else {
            // A null reply or a reply with no message ends here silently, with only the spinner
            // hidden.
            val errorMsg = returnCode?.Message
            if (errorMsg != null) {
                DialogUtils.showMessageDialog(productSkuView.context, errorMsg, ErrorDialogClickListener(this))
            }
        }
    }
}
