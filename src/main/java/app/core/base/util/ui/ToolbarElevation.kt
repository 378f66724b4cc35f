package app.core.base.util.ui

import android.view.View

/** The elevation steps the app's bars use; DontChange: the page sets its bar's elevation itself. */
enum class ToolbarElevation(val dp: Float) {
    LevelZero(0f),
    LevelOne(4f),
    DontChange(0f);

    companion object {
        @JvmStatic
        fun elevate(view: View, level: ToolbarElevation) {
            if (level == DontChange) return
            view.elevation = level.dp * view.resources.displayMetrics.density
        }
    }
}
