package app.shop.base.ui.elevation

import android.view.View

/** The elevation steps the app's bars use. */
enum class ElevationLevel(val dp: Float) {
    LevelZero(0f),
    LevelOne(4f);

    companion object {
        @JvmStatic
        fun elevate(view: View, level: ElevationLevel) {
            view.elevation = level.dp * view.resources.displayMetrics.density
        }
    }
}
