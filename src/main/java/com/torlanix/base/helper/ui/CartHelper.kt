package com.torlanix.base.helper.ui

import android.graphics.Color
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.ui.helper.UiHelper

/** The look of the add-to-cart buttons. */
class CartHelper private constructor() {
    /** The enabled button: the cart colour with white text. */
    fun applyButtonStyle(button: TextView) {
        ViewCompat.setBackground(button, UiHelper.defaultBackground())
        button.setTextColor(Color.WHITE)
    }

    companion object {
        private val instance = CartHelper()

        @JvmStatic
        fun getInstance(): CartHelper = instance
    }
}
