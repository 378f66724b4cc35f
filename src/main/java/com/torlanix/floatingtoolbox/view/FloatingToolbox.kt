package com.torlanix.floatingtoolbox.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The floating buttons over a page (back to top and the like); it moves out of a snack bar's way. */
class FloatingToolbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
