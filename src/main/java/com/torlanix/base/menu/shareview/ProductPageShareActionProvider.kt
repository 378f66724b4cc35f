package com.torlanix.base.menu.shareview

import android.content.Context

/**
 * The product page's share action.
 */
class ProductPageShareActionProvider(context: Context) : ShareActionProvider(context)
