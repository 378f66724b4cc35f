/*
 * Checks YoutubeUrlParser on the URL forms it takes: a watch link, an embed link with a trailing
 * slash and a short youtu.be link all give the same id, while a watch-style link on another host
 * is not taken as a video.
 */
package i.a.f.helper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YoutubeUrlParserTest {

    @Test
    fun videoIdAndThumbnailFromEachUrlForm() {
        val watch = YoutubeUrlParser("https://www.youtube.com/watch?v=abc123")
        assertTrue(watch.isYoutubeUrl)
        assertEquals("abc123", watch.videoId)
        assertEquals("http://img.youtube.com/vi/abc123/0.jpg", watch.thumbnailUrl)
        assertEquals("abc123", YoutubeUrlParser("https://www.youtube.com/embed/abc123/").videoId)
        assertEquals("abc123", YoutubeUrlParser("https://youtu.be/abc123").videoId)
    }

    @Test
    fun otherUrlsAreNoVideo() {
        val other = YoutubeUrlParser("https://example.com/watch?v=abc123")
        assertFalse(other.isYoutubeUrl)
        // A host that is not YouTube gives an empty id, not null.
        assertEquals("", other.videoId)
    }
}
