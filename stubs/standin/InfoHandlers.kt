// Stand-in for the shop's back end: activity pages (GET /webapi/Activity/GetActivityDetail/{activityId})
// from data/activities.json, and the info module lists, details (GET /webapi/InfoModuleV2/
// Get{Article,Album,Video}{List,Detail}) and editor's picks (GraphQL InfoModuleRecommend), articles
// from data/articles.json, videos and albums from data/infomedia.json.
package standin

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDateTime

/** An activity page: its web page, open until endsAt. */
data class ShopActivity(val id: Int = 0, val name: String = "", val url: String = "", val endsAt: String = "")

internal val shopActivities: List<ShopActivity> by lazy {
    val stream = ShopActivity::class.java.getResourceAsStream("/standin/data/activities.json")
        ?: throw IllegalStateException("Stand-in data file /standin/data/activities.json is not on the class path")
    stream.reader(Charsets.UTF_8).use { Gson().fromJson<List<ShopActivity>>(it, object : TypeToken<List<ShopActivity>>() {}.type) }
}

internal fun StandInServer.registerInfoHandlers() {

    // An open activity: API0001 with {ActivityId, ActivityName, ActivityUrl}; one past its end:
    // API0003 (closed); an unknown id: API0002 (no data).
    rest("GET", "/webapi/Activity/GetActivityDetail/{activityId}") { req ->
        val activity = shopActivities.firstOrNull { it.id.toString() == req.path("activityId") }
        when {
            activity == null -> returnCode("API0002", "No such activity")
            LocalDateTime.parse(activity.endsAt).isBefore(LocalDateTime.now()) -> returnCode("API0003", "The activity has ended")
            else -> returnCode(
                "API0001",
                data = linkedMapOf("ActivityId" to activity.id.toString(), "ActivityName" to activity.name, "ActivityUrl" to activity.url)
            )
        }
    }

    // The info lists: the shop's articles (data/articles.json) from startIndex, at most maxCount,
    // as {ReturnCode, Data: {List: [...]}}; the albums and videos (data/infomedia.json) likewise.
    rest("GET", "/webapi/InfoModuleV2/GetArticleList") { req ->
        infoListReply(req, data.articles.map { linkedMapOf("Id" to it.id, "Title" to it.title, "Subtitle" to it.subtitle, "PublishedDate" to it.publishedAt, "CoverImageUrl" to it.cover) })
    }
    rest("GET", "/webapi/InfoModuleV2/GetAlbumList") { req ->
        infoListReply(req, infoMedia.albums.map { linkedMapOf("Id" to it.id, "Title" to it.title, "Subtitle" to it.subtitle,
            "PublishedDate" to it.publishedAt, "CoverImageUrl" to it.pictures.firstOrNull()) })
    }
    rest("GET", "/webapi/InfoModuleV2/GetVideoList") { req ->
        infoListReply(req, infoMedia.videos.map { linkedMapOf("Id" to it.id, "Title" to it.title, "Subtitle" to it.subtitle,
            "PublishedDate" to it.publishedAt, "ClipLink" to it.clipLink, "CoverImageUrl" to it.cover) })
    }

    // A detail: {ReturnCode API0001, Message, Data: {Id, Title, PublishedDate, ClipLink, Introduction
    // (or an album's PictureList), ItemList: [{SalePageId, Title}...]}}, its sale pages in the data
    // file's order; an unknown id: API0002 with its message.
    rest("GET", "/webapi/InfoModuleV2/GetArticleDetail") { req ->
        val article = data.articles.firstOrNull { it.id.toString() == req.query("articleId") }
        if (article == null) returnCode("API0002", "The article is no longer available")
        else returnCode("API0001", article.title, linkedMapOf("Id" to article.id, "Title" to article.title, "PublishedDate" to article.publishedAt,
            "Introduction" to article.html, "ItemList" to detailItems(article.salePageIds)))
    }
    rest("GET", "/webapi/InfoModuleV2/GetVideoDetail") { req ->
        val video = infoMedia.videos.firstOrNull { it.id.toString() == req.query("videoId") }
        if (video == null) returnCode("API0002", "The video is no longer available")
        else returnCode("API0001", video.title, linkedMapOf("Id" to video.id, "Title" to video.title, "PublishedDate" to video.publishedAt,
            "ClipLink" to video.clipLink, "Introduction" to video.html, "ItemList" to detailItems(video.salePageIds)))
    }
    rest("GET", "/webapi/InfoModuleV2/GetAlbumDetail") { req ->
        val album = infoMedia.albums.firstOrNull { it.id.toString() == req.query("albumId") }
        if (album == null) returnCode("API0002", "The album is no longer available")
        else returnCode("API0001", album.title, linkedMapOf("Id" to album.id, "Title" to album.title, "PictureList" to album.pictures,
            "ItemList" to detailItems(album.salePageIds)))
    }

    // InfoModuleRecommend, the editor's picks: the shop's articles, videos and albums, newest first.
    graphql("InfoModuleRecommend") { _ ->
        val picks = data.articles.map { pick(it.title, it.subtitle, it.publishedAt, "Article", it.id, it.cover) } +
            infoMedia.videos.map { pick(it.title, it.subtitle, it.publishedAt, "Video", it.id, it.cover) } +
            infoMedia.albums.map { pick(it.title, it.subtitle, it.publishedAt, "Album", it.id, it.pictures.firstOrNull()) }
        mapOf("editorPickList" to picks.sortedByDescending { it["publishedDate"] as String })
    }
}

/** A video or an album of the info module (data/infomedia.json). */
data class InfoMedia(
    val id: Int = 0, val title: String = "", val subtitle: String = "", val clipLink: String = "", val html: String = "",
    val pictures: List<String> = emptyList(), val salePageIds: List<Long> = emptyList(), val publishedAt: String = "", val cover: String = ""
)

data class InfoMediaFile(val videos: List<InfoMedia> = emptyList(), val albums: List<InfoMedia> = emptyList())

internal val infoMedia: InfoMediaFile by lazy {
    val stream = InfoMedia::class.java.getResourceAsStream("/standin/data/infomedia.json")
        ?: throw IllegalStateException("Stand-in data file /standin/data/infomedia.json is not on the class path")
    stream.reader(Charsets.UTF_8).use { Gson().fromJson(it, InfoMediaFile::class.java) }
}

private fun StandInServer.detailItems(salePageIds: List<Long>) =
    salePageIds.map { mapOf("SalePageId" to it, "Title" to data.salePage(it)?.title) }

private fun pick(title: String, subTitle: String, publishedDate: String, type: String, id: Int, cover: String?) = mapOf("__typename" to "EditorPick",
    "title" to title, "subTitle" to subTitle, "publishedDate" to publishedDate, "type" to type, "firmUrl" to null, "coverImageUrl" to cover, "pubContentId" to id)

private fun infoListReply(req: Req, entries: List<Any>): Reply {
    if (req.query("shopId")?.toIntOrNull() != StandInServer.data.shop.shopId) return returnCode("API0002", "No such shop")
    val start = (req.query("startIndex")?.toIntOrNull() ?: 0).coerceIn(0, entries.size)
    val count = (req.query("maxCount")?.toIntOrNull() ?: entries.size).coerceAtLeast(0)
    return returnCode("API0001", data = mapOf("List" to entries.drop(start).take(count)))
}
