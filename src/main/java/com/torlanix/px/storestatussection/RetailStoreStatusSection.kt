package com.torlanix.px.storestatussection

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The retail store page's status section: the member's store and the address it delivers to
 * (filled by RetailStoreStatusUpdater).
 */
class RetailStoreStatusSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    class Binding(val retailStoreName: TextView, val deliveryAddress: TextView)

    val binding = Binding(TextView(context), TextView(context))

    init {
        orientation = VERTICAL
        addView(binding.retailStoreName)
        addView(binding.deliveryAddress)
    }
}
