package sharemenu

/**
 * MenuListenerAdapter implements this; NavigationMenuController hands it to the share provider.
 */
interface ShareListener {
    fun onShareClick()
}
