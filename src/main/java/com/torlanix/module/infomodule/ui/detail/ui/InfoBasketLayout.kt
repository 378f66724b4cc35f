package com.torlanix.module.infomodule.ui.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.infomodule.detail.model.DataItem
import app.infomodule.detail.model.DetailItem
import com.torlanix.R

/**
 * The detail's basket: a bar over the list that names how many products the detail has; tapped, it
 * expands to list them, and a product opens its page.
 */
class InfoBasketLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    enum class AnimationType { AutoHide, AutoShow }

    /** What the basket asks of its screen. */
    interface BasketListener {
        fun hideBasket()
        fun showBasket()
        fun onBasketProduct(item: DataItem?)
    }

    private var listener: BasketListener? = null
    private val items = ArrayList<DetailItem>()

    /** True while the product list is open. */
    var isExpanded = false
        private set

    init {
        orientation = VERTICAL
    }

    fun setOnInfoBasketAnimateListener(listener: BasketListener) {
        this.listener = listener
    }

    /** The products of the detail; the basket starts closed. */
    fun setupListItemData(list: ArrayList<DetailItem>) {
        items.clear()
        items.addAll(list)
        isExpanded = false
        render()
    }

    /** Hides the closed basket while the header or the products are in view, and shows it again. */
    fun animate(type: AnimationType) {
        when (type) {
            AnimationType.AutoHide -> listener?.hideBasket()
            AnimationType.AutoShow -> listener?.showBasket()
        }
    }

    private fun render() {
        removeAllViews()
        addView(TextView(context).apply {
            id = R.id.info_detail_basket_toggle
            text = context.getString(R.string.infomodule_basket_title, items.size)
            setTextColor(0xFFFFFFFF.toInt())
            setPadding(24, 16, 24, 16)
            setOnClickListener { isExpanded = !isExpanded; render() }
        })
        if (!isExpanded) return
        items.filterIsInstance<DataItem>().forEach { item ->
            addView(TextView(context).apply {
                text = item.item.title.orEmpty()
                setTextColor(0xFFFFFFFF.toInt())
                setPadding(24, 12, 24, 12)
                setOnClickListener(View.OnClickListener { listener?.onBasketProduct(item) })
            })
        }
    }
}
