package app.announcement.base.ui.url

import java.net.URL

/** Reads a string as an absolute URL; anything else throws. */
class UrlParser {
    fun parse(url: String): URL = URL(url.trim())
}
