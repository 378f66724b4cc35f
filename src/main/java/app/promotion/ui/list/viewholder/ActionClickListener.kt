package app.promotion.ui.list.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.liveData
import app.promotion.ui.list.ErrorMessageObserver
import app.promotion.ui.list.promotionRegionDialogFlow

/** The prompt's action of a promotion row: fetches the promotion's prompt and shows it in a dialog. */
class ActionClickListener(private val holder: PromotionDiscountViewHolder, private val promotionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = holder.context as? FragmentActivity ?: return
        holder.loading.visibility = View.VISIBLE
        liveData { promotionRegionDialogFlow(true, promotionId, 0, holder.loading) }
            .observe(activity, ErrorMessageObserver(activity))
    }
}
