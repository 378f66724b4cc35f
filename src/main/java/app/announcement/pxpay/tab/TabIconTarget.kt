package app.announcement.pxpay.tab

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.api.util.ImageLoader
import com.google.android.material.tabs.TabLayout

/** Puts a loaded icon on its PX home tab. */
class TabIconTarget(private val tab: TabLayout.Tab, private val context: Context) : ImageLoader.Target {
    override fun onBitmapLoaded(bitmap: Bitmap) {
        tab.icon = BitmapDrawable(context.resources, bitmap)
    }
}
