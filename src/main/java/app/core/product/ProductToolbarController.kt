package app.core.product

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import app.core.base.menu.share.ShareMenuHandler

/**
 * The product page's toolbar: the page's action bar with its back (navigateListener) and, out of
 * cart mode, the gallery button; it turns from see-through over the pictures to solid as the first
 * screen scrolls (updateOffset, 0 to 1), its title and share fading in with it.
 */
class ProductToolbarController(
    activity: AppCompatActivity,
    private val toolbar: Toolbar,
    galleryBtn: ImageView,
    isShoppingCart: Boolean,
    navigateListener: View.OnClickListener
) {
    /** The toolbar's share, once the menu is made. */
    @JvmField
    var shareMenu: ShareMenuHandler? = null

    /** The source and link the page is shared with, once known. */
    var shareSource: String? = null
        private set
    var shareUrl: String? = null
        private set

    init {
        activity.setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(navigateListener)
        if (!isShoppingCart) {
            toolbar.addView(galleryBtn, Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END))
        }
    }

    fun updateOffset(offset: Float) {
        val alpha = offset.coerceIn(0f, 1f)
        toolbar.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, (alpha * 255).toInt()))
        toolbar.setTitleTextColor(ColorUtils.setAlphaComponent(Color.DKGRAY, (alpha * 255).toInt()))
        shareMenu?.shareActionProvider?.value?.fade(alpha)
    }

    fun bindShareUrl(source: String, url: String) {
        shareSource = source
        shareUrl = url
    }
}
