package com.torlanix.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The brand header of the shop home (shown with the logo toggle); its links open in the given activity. */
class ShopBrandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var navigatorActivity: Activity? = null
        private set

    fun setNavigatorActivity(activity: Activity?) {
        navigatorActivity = activity
    }
}
