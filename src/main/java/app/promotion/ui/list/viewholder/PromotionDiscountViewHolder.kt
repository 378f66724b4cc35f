/*
 * Looks up each view of a promotion row once, when the holder is made. Binding code and the click
 * listeners then reach the views as fields. The listeners start the detail page and fetch the
 * prompt through this holder's context and loading view.
 */
package app.promotion.ui.list.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.promotion.module.R
import app.promotion.ui.list.PromotionDiscountListAdapter

/** A row of the promotion discount list: title, tags, subtitle, up to three images and a prompt. */
class PromotionDiscountViewHolder(
    itemView: View,
    val listener: PromotionDiscountListAdapter.ItemClickListener?
) : RecyclerView.ViewHolder(itemView) {
    /**
     * This is the row view's context. ActionClickListener needs it to be a FragmentActivity, or
     * the tap does nothing.
     */
    val context: Context = itemView.context
    /**
     * This is the area whose tap opens the promotion's detail page.
     */
    val itemLayout: View = itemView.findViewById(R.id.promotion_discount_item_layout)
    val title: TextView = itemView.findViewById(R.id.promotion_discount_item_title)
    val tagView: TextView = itemView.findViewById(R.id.promotion_discount_item_tags)
    val subtitle: TextView = itemView.findViewById(R.id.promotion_discount_item_subtitle)
    val imageContainer: LinearLayout = itemView.findViewById(R.id.promotion_discount_item_images)
    val infoDivider: View = itemView.findViewById(R.id.promotion_discount_item_info_divider)
    val infoIcon: ImageView = itemView.findViewById(R.id.promotion_discount_item_info_icon)
    val infoText: TextView = itemView.findViewById(R.id.promotion_discount_item_info_text)
    /**
     * Tapping this fetches the promotion's prompt for a dialog.
     */
    val infoAction: TextView = itemView.findViewById(R.id.promotion_discount_item_info_action)
    /**
     * ActionClickListener makes this visible and passes it on while the prompt is fetched.
     */
    val loading: View = itemView.findViewById(R.id.promotion_discount_item_loading)
}
