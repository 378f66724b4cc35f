package app.shop.common.util

import android.app.Application
import androidx.annotation.DrawableRes

/**
 * The drawable shown where an image has not loaded yet.
 */
class PlaceholderProvider(val application: Application, @DrawableRes val placeholderResId: Int) {
    companion object {
        @JvmStatic
        var instance: PlaceholderProvider? = null
    }
}
