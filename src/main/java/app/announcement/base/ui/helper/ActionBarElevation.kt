package app.announcement.base.ui.helper

/** The action bar elevation a screen asks for; DontChange keeps what the bar has. */
enum class ActionBarElevation {
    LevelZero,
    LevelOne,
    DontChange
}
