/*
 * Callback that NavigationMenuController hands to the reload item's provider as its
 * reloadListener.
 */
package reloadmenu

interface ReloadListener {
    fun onReloadClick()
}
