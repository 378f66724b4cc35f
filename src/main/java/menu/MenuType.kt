/*
 * Picks the menu resource and entry class that MenuFactory.createMenuItem uses.
 */
package menu

enum class MenuType {
    ProductShare,
    Share,
    Reload,
    Close
}
