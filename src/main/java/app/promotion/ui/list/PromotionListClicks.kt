package app.promotion.ui.list

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.promotion.ui.list.model.PromotionDiscountListItem
import app.promotion.ui.list.viewholder.PromotionDiscountViewHolder
import modules.ModuleRegistry

/** A promotion row's tap (the row: 0, its images: 1): opens the promotion's detail page. */
class PromotionItemClickListener(
    private val area: Int,
    private val holder: PromotionDiscountViewHolder,
    private val item: PromotionDiscountListItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent().setClassName(holder.context, ModuleRegistry.storageModule.getPromotionDetailInfoActivityName())
            .putExtra(PROMOTION_ID_EXTRA, item.promotionId)
        holder.context.startActivity(intent)
    }

    companion object {
        const val PROMOTION_ID_EXTRA = "com.torlanix.extra.promotionId"
    }
}

/** The prompt dialog's button: closes the dialog. */
object DialogClickListener {
    @JvmField
    val listener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}

/** A promotion's tags, side by side. */
fun TextView.setTags(tags: List<String>) {
    text = tags.joinToString("  ")
}
