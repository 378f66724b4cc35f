/*
 * Supplies a plain text view as the toolbar action and hands its click to a subclass hook; the
 * close, reload and share providers pass their own id and label.
 */
package com.torlanix.base.menu

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.view.ActionProvider

/**
 * A toolbar action whose view is its word (the icon, with id iconId); a click calls onClick.
 */
abstract class IconActionProvider(
    context: Context,
    @IdRes private val iconId: Int,
    @StringRes private val label: Int
) : ActionProvider(context) {

    override fun onCreateActionView(): View = TextView(context).apply {
        // ShareMenuItem finds the share view by this id.
        id = iconId
        setText(label)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER
        // 12dp side padding in pixels, e.g. 36 px at density 3.0.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        setOnClickListener { onClick() }
    }

    abstract fun onClick()
}
