/*
 * Builds three RadioButtons in code, keyed by layout type, and routes each button click to one
 * function listener; setCheckedMode checks a button without calling that listener.
 */
package com.torlanix.category.newcategory

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import app.core.salepage.SalePageLayoutType
import app.payment.model.TelreMexMode
import com.torlanix.R

/** The list's layout switch: large, grid and list radios; a pick is passed to the listener. */
class RadioBannerV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {
    private var listener: ((SalePageLayoutType) -> Unit)? = null
    private val buttons = linkedMapOf<SalePageLayoutType, RadioButton>()

    init {
        orientation = HORIZONTAL
        val labels = mapOf(
            SalePageLayoutType.LARGE to R.string.salepage_layout_large,
            SalePageLayoutType.GRID to R.string.salepage_layout_grid,
            SalePageLayoutType.LIST to R.string.salepage_layout_list)
        for ((type, label) in labels) {
            val button = RadioButton(context).apply {
                // RadioGroup.check works by id, so each button needs a unique generated one.
                id = generateViewId()
                setText(label)
                // Clicking the already checked button still calls the listener.
                setOnClickListener { listener?.invoke(type) }
            }
            buttons[type] = button
            addView(button)
        }
        // Runs before any listener is set, so it reports nothing.
        check(buttons.getValue(SalePageLayoutType.GRID).id) // the list's first layout (SalePageListAdapter)
    }

    fun setRadioBannerOnClickListener(listener: (SalePageLayoutType) -> Unit) {
        this.listener = listener
    }

    /** Told the layout picked (the search results). */
    interface OnRadioBannerClickListener {
        fun onClick(layoutType: SalePageLayoutType)
    }

    /**
     * Adapts the interface to the function form; a later call of either overload replaces the
     * listener.
     */
    fun setRadioBannerOnClickListener(listener: OnRadioBannerClickListener) = setRadioBannerOnClickListener { listener.onClick(it) }

    /** Checks the radio of the mode (History shows as a list). */
    fun setCheckedMode(mode: TelreMexMode?) {
        val type = when (mode) {
            TelreMexMode.LARGE -> SalePageLayoutType.LARGE
            TelreMexMode.GRID -> SalePageLayoutType.GRID
            TelreMexMode.LIST, TelreMexMode.History -> SalePageLayoutType.LIST
            // A null mode leaves the current check unchanged.
            null -> return
        }
        check(buttons.getValue(type).id)
    }
}
