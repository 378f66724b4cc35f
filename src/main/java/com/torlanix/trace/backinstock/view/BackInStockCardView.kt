/*
 * Builds a back-in-stock product card by inflating its binding into itself and exposing each child
 * view as a public field for callers to fill. Construction styles the price views once, and
 * setImage loads the picture and sets its crop mode.
 */
package com.torlanix.trace.backinstock.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import com.torlanix.base.mvvm.customview.LifecycleLinearLayout

import app.main.R
import i.a.f.helper.PriceDisplay
import app.main.base.image.option.ImageSetting
import app.api.util.ImageLoader
import app.main.base.util.ui.ColorHelper
import app.ui.helper.UiHelper
import app.main.databinding.BackInStockCardBinding

class BackInStockCardView(
    context: Context,
    attrs: AttributeSet? = null,
) : LifecycleLinearLayout(context, attrs) {

    /**
     * Must stay above the view fields, because fields initialize in declaration order and each one
     * reads from this binding.
     */
    val rootCard = BackInStockCardBinding.inflate(LayoutInflater.from(context), this, true)

    val productImageView = rootCard.productCardProductImg
    val titleView = rootCard.productCardTitle
    val suggestPriceView = rootCard.productCardSuggestPrice
    val priceView = rootCard.productCardPrice
    val addToCartButton = rootCard.productCardAddToShoppingCart
    val addTimeView = rootCard.productCardAddTime
    val skuView = rootCard.productCardSku
    val notForSaleTagView = rootCard.productNotForSaleTag
    val deleteImageView = rootCard.backInStockDelete
    val priceDisplay = PriceDisplay(priceView, suggestPriceView)
    val colorHelper = ColorHelper.getInstance()

    init {
        // The suggested price is always struck through, and the price text takes the
        // theme-adjusted price color.
        UiHelper.setStrikeThrough(suggestPriceView, true)
        priceView.setTextColor(colorHelper.applyThemeColor(context.getColor(R.color.font_price)))
    }

    fun setImage(
        picLink: String,
    ) {
        if (picLink.isNotEmpty()) {
            // Only a scheme is prefixed, so picLink is expected to start with //, and an empty
            // link skips loading entirely.
            ImageLoader.getInstance(context).load(
                "https:${picLink}",
                productImageView,
            )
        }
        // This setting is applied even when no image was loaded.
        productImageView.setCustomSetting(
            ImageSetting().apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            },
        )
    }
}
