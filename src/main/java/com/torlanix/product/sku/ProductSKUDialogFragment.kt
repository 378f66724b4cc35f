package com.torlanix.product.sku

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.core.producttype.ProductType
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import i.a.productsku.Dismissable
import i.a.productsku.ProductSKUView

/**
 * The SKU panel of a sale page (ProductSKUView), as the product page and the activity page open
 * it; the product type says where from (the member's cart, the cart's page, the activity page).
 */
class ProductSKUDialogFragment : DialogFragment(), Dismissable {
    private var salePage: SalePageWrapper? = null
    private var productType: ProductType? = null

    /** The panel shown, null before the dialog is made. */
    var skuView: ProductSKUView? = null
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val page = salePage
        val type = productType
        // The sale page is not kept across a recreation: the panel closes and is opened again.
        if (page == null || type == null) {
            showsDialog = false
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        val view = ProductSKUView(requireContext(), page, type).also { it.dismissable = this }
        skuView = view
        return AlertDialog.Builder(requireContext()).setView(view).create()
    }

    override fun dismiss() = super.dismiss()

    companion object {
        @JvmStatic
        fun newInstance(salePage: SalePageWrapper, productType: ProductType, extra: Bundle?): ProductSKUDialogFragment =
            ProductSKUDialogFragment().apply {
                this.salePage = salePage
                this.productType = productType
                arguments = Bundle().apply { extra?.let { putAll(it) } }
            }
    }
}
