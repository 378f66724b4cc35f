package app.promotion.recommend

import com.torlanix.data.model.infomodule.albumlist.AlbumModule
import com.torlanix.data.model.infomodule.articlelist.ArticleModule
import com.torlanix.data.model.infomodule.videolist.VideoModule
import i.a.f.d.pagetype.SalePageType

/** An album of an album list. */
class AlbumListItem(val album: AlbumModule.Album) : InfoModuleRecommendItem by InfoModuleRecommendWrapper(
    album.title ?: "", album.subtitle ?: "", album.publishedDate ?: "", SalePageType.Album.name, "", album.coverImageUrl ?: "", album.id)

/** An article of an article list. */
class ArticleListItem(val article: ArticleModule.Article) : InfoModuleRecommendItem by InfoModuleRecommendWrapper(
    article.title ?: "", article.subtitle ?: "", article.publishedDate ?: "", SalePageType.Article.name, "", article.coverImageUrl ?: "", article.id)

/** A video of a video list. */
class VideoListItem(val video: VideoModule.Video) : InfoModuleRecommendItem by InfoModuleRecommendWrapper(
    video.title ?: "", video.subtitle ?: "", video.publishedDate ?: "", SalePageType.Video.name, video.clipLink ?: "", video.coverImageUrl ?: "", video.id)
