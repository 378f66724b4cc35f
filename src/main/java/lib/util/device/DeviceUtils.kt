package lib.util.device

/** Device traits. */
object DeviceUtils {
    /** The soft keyboard is hidden after a search is submitted (phones have one). */
    @JvmStatic
    fun shouldHideKeyboard(): Boolean = true
}
