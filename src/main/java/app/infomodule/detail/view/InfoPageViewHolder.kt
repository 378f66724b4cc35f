/*
 * Binds the album header row: its title and a pager of its pictures, each page an ImageView loaded
 * by URL over a default background. A tap on a page hands the whole URL list, the item and the
 * page index to the listener's picture viewer. InfoImageSlider reports no auto-scrolling, and its
 * pause and resume hooks do nothing.
 */
package app.infomodule.detail.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.R
import app.api.util.ImageLoader
import app.infomodule.detail.InfoModuleDetailAdapter
import app.infomodule.detail.ItemViewHolder
import app.infomodule.detail.model.AlbumHeaderItem
import app.infomodule.detail.model.DetailItem

/** The album's header: its title and its pictures in a slider; a picture opens the picture viewer. */
class InfoPageViewHolder(itemView: View, private val listener: InfoModuleDetailAdapter.DetailListener) : ItemViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.infomodule_detail_album_title)
    /**
     * Nullable: with no slider in the layout, only the title is bound.
     */
    val infoImageSlider: InfoImageSlider? = itemView.findViewById(R.id.infomodule_detail_album_slider)

    override fun bind(item: DetailItem, rvPosition: Int) {
        item as AlbumHeaderItem
        titleView.text = item.data.title.orEmpty()
        // Copied into an ArrayList so the tag compares by content: a rebind with equal URLs in the
        // same order keeps the current adapter.
        val urls = ArrayList(item.data.pictureList)
        // bound again (the screen refreshes its rows), the slider keeps its page
        if (infoImageSlider?.tag == urls) return
        infoImageSlider?.tag = urls
        infoImageSlider?.adapter = object : PagerAdapter() {
            override fun getCount() = urls.size
            // Each page is the ImageView itself, so identity matches a page to its view.
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any = ImageView(container.context).also {
                it.scaleType = ImageView.ScaleType.CENTER_CROP
                it.setImageResource(R.drawable.bg_default)
                ImageLoader.get(container.context).load(urls[position], it)
                it.setOnClickListener { listener.openPictureViewer(urls, item, position) }
                container.addView(it)
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
    }
}

/** The album's picture slider; it moves only when swiped, never by itself. */
class InfoImageSlider(context: Context, attrs: android.util.AttributeSet?) : ViewPager(context, attrs) {
    fun isAutoScrolling() = false
    fun pause() {}
    fun resume() {}
}
