/*
 * Wraps an AddShoppingCartButton in a LinearLayout that inflates its own layout and passes button
 * taps to whatever AddShoppingCartListener is set. The constructor inflates the layout and wires
 * the tap forwarding. Calling bind with a SalePageWrapper then styles the button from the page's
 * status. For closed or unlisted pages, bind instead shows a dialog through the host. The listener
 * is read only when a tap happens, so it can be set before or after the view is built.
 */
package com.torlanix.product.addshoppingcart

import android.app.ProgressDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat

import com.common.ui.extension.showSoldOut
import app.announcement.AnalyticsStrings
import com.torlanix.R
import com.torlanix.base.helper.ui.CartHelper
import app.ui.helper.UiHelper
import com.torlanix.cart.AddShoppingCartMode
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.ProductPageActivity
import app.core.salepage.status.SalePageStatus
import com.torlanix.ui.AddShoppingCartButton

class ShoppingCartAddShoppingCartBtn(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var addShoppingCartListener: AddShoppingCartListener? = null

    /**
     * The lookup searches this view's children, so it must not run before init inflates the
     * layout.
     */
    private val addShoppingCartBtn: AddShoppingCartButton by lazy {
        findViewById<AddShoppingCartButton>(R.id.add_shopping_cart_btn)
    }

    lateinit var contentView: View

    var progressDialog = ProgressDialog(getContext())

    init {
        // attachToRoot is true, so the inflated views become children of this layout, where the
        // lazy lookup of addShoppingCartBtn finds them.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.shoppingcart_addshopingcart_btn, this, true)

        addShoppingCartBtn.setMode(AddShoppingCartMode())
        // The safe call means taps do nothing while no listener is set.
        addShoppingCartBtn.setonAddShoppingCartListener {
            addShoppingCartListener?.onAddShoppingCart()
        }
        ViewCompat.setBackground(addShoppingCartBtn, UiHelper.defaultBackground())
    }

    fun bind(salepage: SalePageWrapper, host: ProductPageHost?) {
        when (SalePageStatus.valueOf(salepage.statusDef)) {
            SalePageStatus.IsClosed, SalePageStatus.UnListing -> {
                // With a null host no dialog is shown, and the button keeps whatever state it had.
                if (host != null) {
                    // The host must be a ProductPageActivity, because any other ProductPageHost
                    // makes this cast throw ClassCastException.
                    val activity = host as ProductPageActivity
                    AlertDialog.Builder(activity)
                        .setMessage(AnalyticsStrings.salepage_not_available)
                        .setPositiveButton(AnalyticsStrings.ok) { dialog, which ->
                            activity.onExitDialogClick(
                                dialog,
                                which
                            )
                        }
                        .show()
                }
            }
            SalePageStatus.NoStart -> {
                // bind can be called again, so each branch sets the enabled state and the outer
                // click listener anew.
                isEnabled = false
                // Swallow clicks while the sale has not started yet
                setOnClickListener { }
                addShoppingCartBtn.setEnabled(false)
                ViewCompat.setBackground(addShoppingCartBtn, UiHelper.disabledBackground())
                addShoppingCartBtn.setText(AnalyticsStrings.btn_label_selling_not_start)
                addShoppingCartBtn.setTextColor(-6710887)
            }
            SalePageStatus.SoldOut -> {
                isEnabled = false
                // Unlike NoStart, this clears the outer click listener instead of installing an
                // empty one.
                setOnClickListener(null)
                addShoppingCartBtn.setEnabled(false)
                ViewCompat.setBackground(addShoppingCartBtn, UiHelper.disabledBackground())
                addShoppingCartBtn.showSoldOut()
            }
            SalePageStatus.Normal -> {
                isEnabled = true
                // Clears an empty listener that an earlier NoStart binding may have left.
                setOnClickListener(null)
                addShoppingCartBtn.setEnabled(true)
                // Only this branch passes the wrapper to the button.
                addShoppingCartBtn.setSalePageWrapper(salepage)
                addShoppingCartBtn.setText(AnalyticsStrings.btn_label_addtocart)
                CartHelper.getInstance().applyButtonStyle(addShoppingCartBtn)
            }
            else -> {
            }
        }
    }

    interface ProductPageHost

    interface AddShoppingCartListener {
        fun onAddShoppingCart()
    }

    fun setOnAddShoppingCartListener(listener: AddShoppingCartListener) {
        addShoppingCartListener = listener
    }
}
