/*
 * Builds a footer in code from three stacked texts: a points line, a redeem link and a know-more
 * link. bind redraws the points line from the given data and sets both clicks. The clicks hand a
 * LoyaltyPointFooterPresenter the data for its redeem and rules dialogs. The cart calls bind
 * through its refreshViews.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.shoppingcart.loyaltypoint.DisplayType
import app.shoppingcart.loyaltypoint.LoyaltyPointFooterData
import app.shoppingcart.loyaltypoint.LoyaltyPointFooterDataWrapper
import app.shoppingcart.loyaltypoint.LoyaltyPointFooterPresenter
import app.shoppingcart.module.R
import app.ui.PriceStringHelper
import java.math.BigDecimal

/**
 * The cart's loyalty-point footer: the member's points, a redeem button (the redeem dialog) and a
 * know-more link (the rules). onDataChanged hears whether points are used, the points and the
 * price they take off.
 */
class LoyaltyPointFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Set by the cart's showLoyaltyPoint; this class only holds it.
     */
    var onDataChanged: ((Boolean, BigDecimal, BigDecimal) -> Unit)? = null

    private val pointText = TextView(context)
    private val redeemButton = TextView(context).apply { setText(R.string.shoppingcart_loyalty_point_redeem) }
    private val knowMoreButton = TextView(context).apply { setText(R.string.shoppingcart_loyalty_point_know_more) }

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(pointText)
            addView(redeemButton)
            addView(knowMoreButton)
        })
    }

    /** Shows the points and what is redeemed of them. */
    fun bind(data: LoyaltyPointFooterData, using: Boolean, usedPoints: BigDecimal, discountPrice: BigDecimal) {
        // The cart hides the footer with GONE in hideFooter, so each bind shows it again.
        visibility = VISIBLE
        // When points are used, the line shows the used points and the price they take off.
        // Otherwise it shows the total points and the most they could take off.
        pointText.text = if (using) {
            context.getString(R.string.shoppingcart_loyalty_point_using, PriceStringHelper.format(usedPoints), PriceStringHelper.format(discountPrice))
        } else {
            context.getString(R.string.shoppingcart_loyalty_point_footer, PriceStringHelper.format(data.totalPoints), PriceStringHelper.format(data.maxDiscountPrice))
        }
        // Each bind makes a new presenter and new click listeners, so the clicks carry the latest
        // data.
        val presenter = LoyaltyPointFooterPresenter(this, context)
        redeemButton.setOnClickListener {
            // usedPoints fills two places and two text slots are empty. The display type passed
            // here is always RedeemPartialOrAllPoints.
            presenter.showRedeemDialog(LoyaltyPointFooterDataWrapper(
                DisplayType.RedeemPartialOrAllPoints, data.convertRatioPoint, data.convertRatioDollar, using,
                data.maxDiscountPrice, data.totalPoints, usedPoints, "", data.ruleDescription, "", discountPrice, usedPoints
            ))
        }
        knowMoreButton.setOnClickListener { presenter.showKnowMoreDialog(data.ruleDescription) }
    }
}
