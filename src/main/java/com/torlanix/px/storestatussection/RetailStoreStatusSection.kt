package com.torlanix.px.storestatussection

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The retail store's status on a retail-store page: the store's name and the delivery address. */
class RetailStoreStatusSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    class Binding(val retailStoreName: TextView, val deliveryAddress: TextView)

    val binding: Binding = Binding(TextView(context), TextView(context))

    init {
        orientation = VERTICAL
        addView(binding.retailStoreName)
        addView(binding.deliveryAddress)
    }
}
