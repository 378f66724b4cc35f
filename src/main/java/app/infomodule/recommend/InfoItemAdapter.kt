/*
 * Binds each info entry to a row inflated from one layout, looking its views up on every bind. A
 * tap builds the detail fragment for the entry's type, id and title, then starts the holder
 * activity with that fragment's class and arguments. The items list is read as given, so the
 * screen that owns it changes it and notifies this adapter.
 */
package app.infomodule.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.api.util.ImageLoader
import app.promotion.recommend.InfoModuleRecommendItem
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2

/**
 * The rows of an info list (the editor's picks, a module's list): picture, title, subtitle and date; a tap
 * opens the item's article, video or album (InfoModuleDetailFragmentV2).
 */
class InfoItemAdapter(private val items: List<InfoModuleRecommendItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    /**
     * There is one view type, and the holder keeps no view references, so onBindViewHolder finds
     * them by id each time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.infomodule_recommend_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        ImageLoader.get(holder.itemView.context).load(item.imageUrl, holder.itemView.findViewById<ImageView>(R.id.infomodule_recommend_image))
        holder.itemView.findViewById<TextView>(R.id.infomodule_recommend_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.infomodule_recommend_subtitle).text = item.subTitle
        holder.itemView.findViewById<TextView>(R.id.infomodule_recommend_date).text = item.publishedDate
        holder.itemView.setOnClickListener {
            // Only this fragment's class and arguments are passed on; the instance itself is not
            // attached here.
            val fragment = InfoModuleDetailFragmentV2.newInstance(item.type, item.id, item.title)
            it.context.startActivity(ContentFragmentHolderActivity.intent(it.context, fragment.javaClass, fragment.arguments))
        }
    }
}
