package app.shop.base.media.brand

import android.graphics.drawable.Drawable
import app.announcement.ApiClientInitializer

/** The shop's logo for the action bar: the app's icon. */
class BrandLogoProvider private constructor() {
    fun getLogo(): Drawable {
        val context = ApiClientInitializer.context
        return context.applicationInfo.loadIcon(context.packageManager)
    }

    companion object {
        private val instance = BrandLogoProvider()

        @JvmStatic
        fun getInstance(): BrandLogoProvider = instance
    }
}
