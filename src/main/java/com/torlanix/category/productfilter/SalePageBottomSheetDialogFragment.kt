package com.torlanix.category.productfilter

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.core.salepage.filter.FilterProvider
import app.filter.list.item.FilterListItem
import app.salepage.ui.SalePageBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.search.result.filter.addOptionRows
import search.filter.SearchMethod
import search.filter.createPayTypeItem
import search.filter.createShippingTypeItem

/**
 * The filter sheet of a list opened from a FilterProvider (its parent fragment): the price bounds
 * and the pay and shipping ways the provider loaded (as the search results' sheet shows them),
 * filled from the provider's current filter; Apply hands the new filter to the provider.
 */
class SalePageBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private val provider: FilterProvider?
        get() = parentFragment as? FilterProvider

    lateinit var minPrice: EditText
    lateinit var maxPrice: EditText
    var wayRows: List<FilterListItem.Method> = emptyList()

    /** The sheet is the sale-page list's bottom sheet dialog: three quarters of the screen, at its foot. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = SalePageBottomSheetDialog(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val selected = provider?.filterOptions?.selectedOption
        minPrice = EditText(context).apply {
            hint = "Min"
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(selected?.minPrice.orEmpty())
        }
        maxPrice = EditText(context).apply {
            hint = "Max"
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(selected?.maxPrice.orEmpty())
        }
        val ways = provider?.filterOptions?.filterOption?.payAndShippingType
        wayRows = listOfNotNull(
            ways?.let { createPayTypeItem(context, it.payTypes, selected?.payTypes.orEmpty()) },
            ways?.let { createShippingTypeItem(context, it.shippingTypes, selected?.shippingTypes.orEmpty()) }
        ).filterIsInstance<FilterListItem.Method>()
        val apply = Button(context).apply {
            text = "Apply"
            setOnClickListener { applyFilter() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(minPrice)
            addView(maxPrice)
            wayRows.forEach { addOptionRows(it.title, it.tags) }
            addView(apply)
        }
    }

    fun applyFilter() {
        val provider = provider ?: return dismiss()
        val option = provider.filterOptions.selectedOption.copy(
            minPrice = minPrice.text.toString(),
            maxPrice = maxPrice.text.toString(),
            payTypes = chosen(SearchMethod.PaymentType),
            shippingTypes = chosen(SearchMethod.ShippingType))
        provider.onFilterOptionSelected(option)
        dismiss()
    }

    private fun chosen(method: SearchMethod): Set<String> =
        wayRows.filter { it.value == method.value }.flatMap { row -> row.tags.filter { it.isSelected }.map { it.value } }.toSet()
}
