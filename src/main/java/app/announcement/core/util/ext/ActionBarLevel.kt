package app.announcement.core.util.ext

/**
 * How deep a screen sits: level zero is a top-level screen.
 */
enum class ActionBarLevel {
    LevelZero,
    LevelOne,

    // category list (TelreMexFragment): a nested page leaves the level to its parent
    DontChange;

    companion object {
        /** Raises the view as deep as the level: none at zero, 4dp a level. */
        @JvmStatic
        fun elevate(view: android.view.View, level: ActionBarLevel) {
            if (level == DontChange) return
            view.elevation = level.ordinal * 4 * view.resources.displayMetrics.density
        }
    }
}
