/*
 * Carries out the loyalty-point footer's view actions: an info dialog, the redeem dialog, and
 * forwarding data changes to the footer view's onDataChanged callback. The redeem dialog is given
 * that same callback, so a confirmed redemption reaches the footer view the same way a
 * notifyDataChanged call does. Two listener singletons fill in where only a plain dismiss is
 * needed or where the view has no callback.
 */
package app.shoppingcart.loyaltypoint

import android.content.Context
import android.content.DialogInterface
import app.announcement.AnalyticsStrings
import modules.ModuleHolder as CoroutineUtils
import app.announcement.navigator.KnowMoreNavigator
import app.shoppingcart.loyaltypoint.contract.LoyaltyPointFooterContract
import app.shoppingcart.module.R
import app.ui.helper.UiHelper
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterView
import java.math.BigDecimal

class LoyaltyPointFooterPresenter(
    private val footerView: LoyaltyPointFooterView,
    private val context: Context
) : LoyaltyPointFooterContract {
    /**
     * The private constructor leaves one shared instance, and it only dismisses the dialog it is
     * attached to.
     */
    class DismissListener private constructor() : DialogInterface.OnClickListener {
        @Override
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }

        companion object {
            val instance = DismissListener()
        }
    }

    /**
     * The OK button only dismisses. The know-more button casts componentFactory to
     * KnowMoreNavigator, which throws ClassCastException if the factory does not implement it.
     */
    override fun showKnowMoreDialog(description: String) {
        UiHelper.showDialog(
            context,
            description,
            true,
            context.getString(AnalyticsStrings.ok),
            DismissListener.instance,
            context.getString(R.string.shoppingcart_loyalty_point_know_more),
            object : DialogInterface.OnClickListener {
                @Override
                override fun onClick(di: DialogInterface, i: Int) {
                    (
                        CoroutineUtils.componentFactory as KnowMoreNavigator
                        ).openKnowMore(context)
                }
            }
        )
    }

    override fun notifyDataChanged(
        isUsing: Boolean,
        checkoutPoints: BigDecimal,
        checkoutDiscountPrice: BigDecimal
    ) {
        // Does nothing when the view has no callback set.
        footerView.onDataChanged?.invoke(isUsing, checkoutPoints, checkoutDiscountPrice)
    }

    override fun showRedeemDialog(data: LoyaltyPointFooterDataWrapper) {
        // When the view has no callback, the no-op listener is passed, so the dialog always has a
        // non-null function to call on confirm.
        val dialog = LoyaltyPointRedeemDialog(
            context,
            data,
            footerView.onDataChanged ?: NoOpDataChangedListener.instance
        )
        dialog.show()
    }

    class NoOpDataChangedListener : (Boolean, BigDecimal, BigDecimal) -> Unit {
        @Override
        override fun invoke(isUsing: Boolean, point: BigDecimal, pointReceived: BigDecimal) {
            /*no-op*/
        }

        companion object {
            val instance = NoOpDataChangedListener()
        }
    }
}
