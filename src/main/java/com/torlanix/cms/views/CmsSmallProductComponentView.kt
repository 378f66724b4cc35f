package com.torlanix.cms.views

import android.view.ViewGroup
import android.widget.TextView
import app.R
import com.torlanix.category.ui.ProductCardComponentView
import unnamed.CmsSmallProductTextViewProvider

/** A CMS page's product card, two a row: the picture above the title, price and suggested price. */
class CmsSmallProductComponentView(parent: ViewGroup) : ProductCardComponentView(parent, R.layout.cms_small_product_card) {
    override val price by lazy { CmsSmallProductTextViewProvider(0, this).invoke() as TextView }
    override val suggestPrice by lazy { CmsSmallProductTextViewProvider(1, this).invoke() as TextView }
    override val title by lazy { CmsSmallProductTextViewProvider(2, this).invoke() as TextView }
}
