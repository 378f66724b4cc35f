/*
 * Builds a full-screen pager in code whose adapter makes one image view per URL, showing a
 * placeholder until the loader fills it, and starts at the requested index. On leaving, finish
 * hands the caller the page then in view as an OK result.
 */
package com.torlanix.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.api.util.ImageLoader
import com.torlanix.R

/**
 * The picture viewer: the pictures (extra imageUrls) one per page, from imageIndex; leaving it
 * returns the page shown (resultExtraPageIndex).
 */
class LargePicturePagerActivity : AppCompatActivity() {
    lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urls = intent.getStringArrayListExtra("com.torlanix.product.extra.imageUrls").orEmpty()
        // The fixed id lets the pager save and restore its own state, such as the current page.
        pager = ViewPager(this).apply { id = R.id.large_picture_pager }
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = urls.size
            // Each page object is the ImageView itself, so identity comparison pairs page and
            // view.
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any = ImageView(container.context).also {
                it.setImageResource(R.drawable.bg_default)
                ImageLoader.get(container.context).load(urls[position], it)
                container.addView(it)
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        pager.currentItem = intent.getIntExtra("com.torlanix.product.extra.imageIndex", 0)
        setContentView(pager)
    }

    override fun finish() {
        // The result is set before super.finish so it reaches the caller, also when back closes
        // the screen.
        setResult(Activity.RESULT_OK, Intent().putExtra("resultExtraPageIndex", pager.currentItem))
        super.finish()
    }
}
