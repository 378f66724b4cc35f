package app.promotion.recommend

import com.torlanix.data.model.infomodule.InfoListEntry
import i.a.f.d.pagetype.SalePageType

/** An album of an album list. */
class AlbumListItem(val album: InfoListEntry) : InfoModuleRecommendItem by InfoModuleRecommendWrapper(
    album.title ?: "", album.subtitle ?: "", album.publishedDate ?: "", SalePageType.Album.name, "", album.coverImageUrl ?: "", album.id)

/** An article of an article list. */
class ArticleListItem(val article: InfoListEntry) : InfoModuleRecommendItem by InfoModuleRecommendWrapper(
    article.title ?: "", article.subtitle ?: "", article.publishedDate ?: "", SalePageType.Article.name, "", article.coverImageUrl ?: "", article.id)

/** A video of a video list. */
class VideoListItem(val video: InfoListEntry) : InfoModuleRecommendItem by InfoModuleRecommendWrapper(
    video.title ?: "", video.subtitle ?: "", video.publishedDate ?: "", SalePageType.Video.name, video.clipLink ?: "", video.coverImageUrl ?: "", video.id)
