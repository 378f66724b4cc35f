/*
 * Extracts a video id from YouTube watch, embed and youtu.be URLs, builds a thumbnail URL from
 * that id, and tells whether a URL's host belongs to YouTube.
 */
package i.a.f.helper

import android.net.Uri
import java.util.regex.Pattern

class YoutubeUrlParser(private val url: String) {

    val thumbnailUrl: String?
        get() {
            val videoId = videoId

            return if (videoId != null) String.format("http://img.youtube.com/vi/%s/0.jpg", videoId) else null
        }

    val videoId: String?
        get() {
            val uri = Uri.parse(this.url)
            // A URL that matches none of the three forms returns this initial value.
            var videoId: String? = ""
            when {
                uri.host != null && Pattern.compile("(https|http)://www.youtube.com/watch\\?v=(.*[^/])/{0,1}").matcher(url).matches() -> videoId = uri.getQueryParameter("v")
                uri.host != null && Pattern.compile("(https|http)://www.youtube.com/embed/(.*[^/])/{0,1}").matcher(url).matches() -> {
                    val regex = "/embed/(.*[^/])/{0,1}"
                    val pattern = Pattern.compile(regex)
                    val matcher = pattern.matcher(if (uri.path != null) uri.path else "")
                    // For /embed/abc the captured group is abc, and if several matches are found
                    // the loop keeps the last one.
                    while (matcher.find()) { videoId = matcher.group(1) }
                }
                uri.host != null && uri.host!!.contains("youtu.be") -> videoId = uri.path?.replace(oldValue = "/", newValue = "")
            }
            return videoId
        }

    val isYoutubeUrl: Boolean
        get() {
            val uri = Uri.parse(this.url)
            // Only the host is checked, so any host containing youtube or youtu.be counts,
            // whatever the path is.
            return uri.host != null
                    && (uri.host!!.contains("youtube") || uri.host!!.contains("youtu.be"))
        }

}
