package app.announcement.core.util.ext

/**
 * How deep a screen sits: level zero is a top-level screen.
 */
enum class ActionBarLevel {
    LevelZero,
    LevelOne
}
