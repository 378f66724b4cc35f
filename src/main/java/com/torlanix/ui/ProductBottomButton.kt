/*
 * Two pieces of state, mode and isShared, both re-run updateText in their setters, so the label
 * and enabled flag follow them at once. Clicks are dispatched on mode alone. Add to cart needs
 * salePage to be set and the hosting context to be a ProductActionListener; without either,
 * showSku does nothing. Share and back-in-stock work is handed to the OnButtonClickListener, which
 * the button only calls. Setting isShared to true turns a Share2Buy button into one that reads and
 * acts as add to cart.
 */
package com.torlanix.ui

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import app.core.product.ProductActionListener
import com.torlanix.R
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * The product page's bottom button: it shows the page's state as the page sets it (setMode) and
 * acts on it: add to cart opens the SKU panel, share-to-buy asks for the Facebook share first
 * (then buys once shared), back in stock subscribes or cancels; the other states only show.
 */
class ProductBottomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {

    /**
     * Callbacks for the modes the button cannot finish on its own; each call goes through a
     * nullable listener, so with none set the tap is dropped.
     */
    interface OnButtonClickListener {
        fun onShareClick(dialog: DialogInterface, which: Int)
        fun onBackInStockAlertClick(v: View)
        fun onCancelBackInStockAlertClick(v: View)
    }

    /**
     * label is a string resource id. enabled false blocks taps on Not_Start and the three Sold_Out
     * modes, and onClick's else branch ignores them too.
     */
    enum class Mode(val label: Int, val enabled: Boolean) {
        Normal(R.string.product_bottom_button_add_to_cart, true),
        Share2Buy(R.string.product_bottom_button_share_to_buy, true),
        Not_Start(R.string.product_bottom_button_not_start, false),
        Sold_Out(R.string.product_bottom_button_sold_out, false),
        Sold_Out_No_Restock(R.string.product_bottom_button_sold_out_no_restock, false),
        Sold_Out_Restock(R.string.product_bottom_button_sold_out_restock, false),
        Back_In_Stock_Alert(R.string.product_bottom_button_back_in_stock_alert, true),
        Cancel_Back_In_Stock_Alert(R.string.product_bottom_button_cancel_back_in_stock_alert, true)
    }

    /**
     * Read only by showSku; while it is null, add to cart and shared Share2Buy taps do nothing.
     */
    var salePage: SalePageWrapper? = null

    /**
     * The default Normal matches the label that init sets before any setter runs.
     */
    var mode: Mode = Mode.Normal
        set(value) {
            field = value
            updateText()
        }

    /** Shared to Facebook: share-to-buy then buys. */
    var isShared = false
        set(value) {
            field = value
            updateText()
        }

    private var onButtonClickListener: OnButtonClickListener? = null

    /**
     * updateText runs here so the button shows Normal's label and enabled state before the page
     * sets anything.
     */
    init {
        updateText()
        setOnClickListener { v -> onClick(v) }
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener?) {
        onButtonClickListener = listener
    }

    /**
     * Example: mode Share2Buy with isShared true shows the add-to-cart label but keeps Share2Buy's
     * enabled flag (true). In every other mode isShared changes nothing.
     */
    private fun updateText() {
        val buys = mode == Mode.Share2Buy && isShared
        setText(if (buys) Mode.Normal.label else mode.label)
        isEnabled = mode.enabled
    }

    private fun onClick(v: View) {
        when (mode) {
            Mode.Normal -> showSku()
            // Unshared, the dialog's positive button forwards to onShareClick and cancel only
            // closes it; shared, it acts like Normal.
            Mode.Share2Buy -> if (isShared) showSku() else AlertDialog.Builder(context)
                .setMessage(R.string.product_bottom_button_share_to_buy_message)
                .setPositiveButton(R.string.product_bottom_button_share) { dialog, which -> onButtonClickListener?.onShareClick(dialog, which) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            Mode.Back_In_Stock_Alert -> onButtonClickListener?.onBackInStockAlertClick(v)
            Mode.Cancel_Back_In_Stock_Alert -> onButtonClickListener?.onCancelBackInStockAlertClick(v)
            else -> Unit
        }
    }

    private fun showSku() {
        // A context that is not itself a ProductActionListener, such as a ContextThemeWrapper
        // around the activity, makes the tap do nothing.
        val page = salePage ?: return
        (context as? ProductActionListener)?.showSkuDialog(page)
    }
}
