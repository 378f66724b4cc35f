package app.announcement.salepage

/** The product page that hosts the detail screen: it keeps the page's HTML (with its video) and opens it full-screen. */
interface ProductCallback {
    fun setHtmlContent(html: String)

    fun openWebViewContent(content: String)
}
