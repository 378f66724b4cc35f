package com.torlanix.product.sku

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import shop.app.salepage.SalePageSkuOptions

/** The SKU picker of a sale page; a plain dialog naming the sale page until the SKU job lands. */
class ProductSKUDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString(ARG_TITLE))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val ARG_TITLE = "com.torlanix.product.sku.title"
        private const val ARG_SALE_PAGE_ID = "com.torlanix.product.sku.salePageId"

        fun newInstance(salePage: SalePageWrapper, options: SalePageSkuOptions, extra: Bundle?): ProductSKUDialogFragment =
            ProductSKUDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, salePage.title)
                    putInt(ARG_SALE_PAGE_ID, salePage.salePageId)
                    extra?.let { putAll(it) }
                }
            }
    }
}
