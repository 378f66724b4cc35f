/*
 * Callback that NavigationMenuController hands to the close item's provider as its closeListener.
 */
package closemenu

interface CloseListener {
    fun onCloseClick()
}
