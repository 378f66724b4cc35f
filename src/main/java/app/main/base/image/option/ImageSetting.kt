package app.main.base.image.option

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/** How an image view shows its image. */
class ImageSetting {
    var scaleType: ImageView.ScaleType? = null
}

/** An image view that takes an [ImageSetting]. */
class SettingImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    fun setCustomSetting(setting: ImageSetting) {
        setting.scaleType?.let { scaleType = it }
    }
}
