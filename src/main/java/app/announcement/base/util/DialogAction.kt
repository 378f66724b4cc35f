package app.announcement.base.util

/**
 * What a dialog button does.
 */
fun interface DialogAction {
    fun perform()
}
