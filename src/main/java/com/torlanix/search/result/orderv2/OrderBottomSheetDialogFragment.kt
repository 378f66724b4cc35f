package com.torlanix.search.result.orderv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.salepage.OrderChangeListener
import app.core.salepage.OrderType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The order sheet: one row per order (the recommended order only where the list may be sorted by
 * curator, noSort false), the current one marked; a pick goes to the listener and closes the sheet.
 */
class OrderBottomSheetDialogFragment(private val source: Int, private val noSort: Boolean) : BottomSheetDialogFragment() {
    constructor() : this(0, false)

    private var listener: OrderChangeListener? = null
    private var currentOrderType: String = ""

    fun setOrderChangeListener(listener: OrderChangeListener) {
        this.listener = listener
    }

    fun setOrderTypeChangeListener(listener: shop.app.salepage.OnOrderTypeSelectedListener) {
        this.listener = OrderChangeListener { listener.onOrderTypeSelected(it) }
    }

    fun setOrderType(orderType: String) {
        currentOrderType = orderType
    }

    /** The orders offered. */
    val orderTypes: List<OrderType>
        get() = OrderType.values().filter { !(noSort && it == OrderType.Curator) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        for (type in orderTypes) {
            list.addView(TextView(inflater.context).apply {
                text = if (type.orderType == currentOrderType) "✓ ${type.orderTypeString}" else type.orderTypeString
                tag = type
                setPadding(32, 24, 32, 24)
                setOnClickListener {
                    listener?.onOrderChange(type)
                    dismiss()
                }
            })
        }
        return list
    }
}
