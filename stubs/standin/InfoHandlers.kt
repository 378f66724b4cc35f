// Stand-in for the shop's back end: activity pages (GET /webapi/Activity/GetActivityDetail/{activityId})
// from data/activities.json, and the info module lists and details (GET /webapi/InfoModuleV2/
// Get{Article,Album,Video}{List,Detail}, articles from data/articles.json).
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
    // as {ReturnCode, Data: {List: [...]}}. Albums and videos: the shop has none, an empty list.
    rest("GET", "/webapi/InfoModuleV2/GetArticleList") { req ->
        infoListReply(req, data.articles.map { linkedMapOf("Id" to it.id, "Title" to it.title, "Subtitle" to it.subtitle, "PublishedDate" to it.publishedAt) })
    }
    rest("GET", "/webapi/InfoModuleV2/GetAlbumList") { req -> infoListReply(req, emptyList()) }
    rest("GET", "/webapi/InfoModuleV2/GetVideoList") { req -> infoListReply(req, emptyList()) }

    // An article's detail: {ReturnCode API0001, Message, Data: {ItemList: [{SalePageId}...]}}, its
    // sale pages in the data file's order; an unknown article: API0002 with its message. The shop
    // has no albums or videos.
    rest("GET", "/webapi/InfoModuleV2/GetArticleDetail") { req ->
        val article = data.articles.firstOrNull { it.id.toString() == req.query("articleId") }
        if (article == null) returnCode("API0002", "The article is no longer available")
        else returnCode("API0001", article.title, mapOf("ItemList" to article.salePageIds.map { mapOf("SalePageId" to it) }))
    }
    rest("GET", "/webapi/InfoModuleV2/GetAlbumDetail") { _ -> returnCode("API0002", "The album is no longer available") }
    rest("GET", "/webapi/InfoModuleV2/GetVideoDetail") { _ -> returnCode("API0002", "The video is no longer available") }
}

private fun infoListReply(req: Req, entries: List<Any>): Reply {
    if (req.query("shopId")?.toIntOrNull() != StandInServer.data.shop.shopId) return returnCode("API0002", "No such shop")
    val start = (req.query("startIndex")?.toIntOrNull() ?: 0).coerceIn(0, entries.size)
    val count = (req.query("maxCount")?.toIntOrNull() ?: entries.size).coerceAtLeast(0)
    return returnCode("API0001", data = mapOf("List" to entries.drop(start).take(count)))
}
