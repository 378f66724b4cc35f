package com.torlanix.base.mvvm.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A vertical linear layout that the wish list's card views build on. */
open class LifecycleLinearLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
