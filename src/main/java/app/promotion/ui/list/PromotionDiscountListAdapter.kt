/*
 * Binds a mutable list of PromotionDiscountListItem into inflated promotion_discount_list_item
 * rows. Each bind sets every optional section's visibility in both branches and rebuilds the image
 * row, because recycled holders keep the previous row's state. The click listener is handed to
 * each holder when it is created. Clicks on the row and on the image strip both go through
 * PromotionItemClickListener, with different first arguments.
 */
package app.promotion.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.promotion.module.R
import app.promotion.ui.list.model.PromotionDiscountListItem
import app.promotion.ui.list.viewholder.ActionClickListener
import app.promotion.ui.list.viewholder.PromotionDiscountViewHolder
import app.api.util.ImageLoader
import app.ui.helper.UiHelper

class PromotionDiscountListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public and mutable, and clearItems is the only method here that calls
     * notifyDataSetChanged, so callers that add items must notify the adapter themselves.
     */
    val items = mutableListOf<PromotionDiscountListItem>()
    var listener: ItemClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PromotionDiscountViewHolder.
        val holder = viewHolder as PromotionDiscountViewHolder
        val item = items[position]

        // The info row and its action are only shown when there is info text
        val promotionId = item.promotionId
        val infoText = item.infoText
        val infoActionText = item.infoActionText
        if (infoText.isNotEmpty()) {
            holder.infoIcon.visibility = View.VISIBLE
            holder.infoAction.visibility = View.VISIBLE
            holder.infoText.visibility = View.VISIBLE
            holder.infoDivider.visibility = View.VISIBLE
            holder.infoText.text = infoText
            holder.infoAction.text = infoActionText
            holder.infoAction.setOnClickListener(ActionClickListener(holder, promotionId))
        } else {
            holder.infoIcon.visibility = View.GONE
            holder.infoAction.visibility = View.GONE
            holder.infoText.visibility = View.GONE
            holder.infoDivider.visibility = View.GONE
        }

        // At most three images are shown
        val imageUrls = item.imageUrls
        // Removes the ImageViews added by an earlier bind of this recycled holder; without this
        // step, images would pile up.
        holder.imageContainer.removeAllViews()
        if (imageUrls.isEmpty()) {
            holder.imageContainer.visibility = View.GONE
        } else {
            holder.imageContainer.visibility = View.VISIBLE
            var size = imageUrls.size
            // Caps the count at three: five URLs show the first three, while three or fewer show
            // all of them.
            if (size >= 4) {
                size = 3
            }
            for (i in 0 until size) {
                val imageView = ImageView(holder.itemView.context)
                // Each image is 92 by 92 dp with a 10 dp gap on its right, converted to pixels for
                // this context.
                val width = UiHelper.dpToPx(92.0f, holder.context)
                val height = UiHelper.dpToPx(92.0f, holder.context)
                val rightMargin = UiHelper.dpToPx(10.0f, holder.context)
                val params = LinearLayout.LayoutParams(width, height)
                params.rightMargin = rightMargin
                ImageLoader.getInstance(holder.itemView.context).displayImage("https:" + imageUrls[i], imageView)
                holder.imageContainer.addView(imageView, params)
            }
        }

        holder.title.text = item.title
        val tags = item.tags
        if (tags.isEmpty()) {
            holder.tagView.visibility = View.GONE
        } else {
            holder.tagView.visibility = View.VISIBLE
            holder.tagView.setTags(tags)
        }
        holder.subtitle.text = item.subtitle
        holder.itemLayout.setOnClickListener(PromotionItemClickListener(0, holder, item))
        holder.imageContainer.setOnClickListener(PromotionItemClickListener(1, holder, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val promotionListItemView =
            inflater.inflate(
                R.layout.promotion_discount_list_item,
                parent,
                false
            )
        // The listener is read only here, so it must be set before holders are created in order to
        // reach them.
        return PromotionDiscountViewHolder(promotionListItemView, listener)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    interface ItemClickListener
}
