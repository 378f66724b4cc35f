package com.torlanix.ui

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.helper.createButtonStateDrawable
import com.torlanix.R

/**
 * One option level of the SKU panel: its title and a button per option, tagged with the option's
 * name. The view is selected once one of its options is.
 */
open class AutoPlaceView(context: Context, title: String, options: List<String>, onOption: (AutoPlaceView) -> OnClickListener) : LinearLayout(context) {
    val buttons: List<Button>

    /** The chosen option's name, null before a choice. */
    var propName: String? = null
        private set
    var clicked = false
        private set
    var pendingSelect = false

    init {
        orientation = HORIZONTAL
        addView(TextView(context).apply { text = title })
        val listener = onOption(this)
        buttons = options.map { option ->
            Button(context).apply {
                text = option
                tag = option
                background = createButtonStateDrawable(context, ContextCompat.getDrawable(context, R.drawable.btn_sku_selected)!!) // the chosen one stands out
                setOnClickListener(listener)
            }.also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = resources.getDimensionPixelSize(R.dimen.xsmall_space) }) }
        }
    }

    fun setPropName(name: String) {
        propName = name
    }

    fun setClicked(clicked: Boolean) {
        this.clicked = clicked
    }

    /** The row's selected state stays its own: only the chosen button shows selected. */
    override fun dispatchSetSelected(selected: Boolean) = Unit

    /** Shows the chosen option as selected. */
    open fun refresh() {
        buttons.forEach { it.isSelected = it.tag == propName }
        isSelected = propName != null
        pendingSelect = false
    }
}
