/*
 * Callbacks that receive a page title, a message and a ready link's title.
 */
package cms.page

interface PageTitleListener {
    fun setTitle(title: String)
    fun onMessageReceived(message: String)
    fun onLinkReady(title: String)
}
