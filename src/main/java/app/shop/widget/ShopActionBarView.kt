package app.shop.widget

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.announcement.base.config.AppConfig

/** The action bar of a shop with a store type (PX retail store): the store type it shows. */
class ShopActionBarView(context: Context) : FrameLayout(context) {
    init {
        addView(TextView(context).apply { text = AppConfig.storeTypeValue.value })
    }
}
