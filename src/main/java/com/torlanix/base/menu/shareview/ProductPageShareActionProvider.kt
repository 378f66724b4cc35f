package com.torlanix.base.menu.shareview

import android.content.Context
import android.view.View

/**
 * The product page's share action. Its word fades in with the toolbar: alpha is applied when the
 * word's view is made (the page starts it at 0), fade changes it at once.
 */
class ProductPageShareActionProvider(context: Context) : ShareActionProvider(context) {
    private var actionView: View? = null

    @JvmField
    var alpha: Float = 1f

    fun fade(value: Float) {
        alpha = value
        actionView?.alpha = value
    }

    override fun onCreateActionView(): View = super.onCreateActionView().also {
        it.alpha = alpha
        actionView = it
    }
}
