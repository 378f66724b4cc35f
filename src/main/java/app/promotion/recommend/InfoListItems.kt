package app.promotion.recommend

import com.torlanix.data.model.infomodule.albumlist.AlbumModule
import com.torlanix.data.model.infomodule.articlelist.ArticleModule
import com.torlanix.data.model.infomodule.videolist.VideoModule
import i.a.f.d.pagetype.SalePageType

/** An album of an album list; the list entry carries no fields, so only its kind is known. */
class AlbumListItem(val album: AlbumModule.Album) : InfoModuleRecommendItem by InfoModuleRecommendWrapper(type = SalePageType.Album.name)

/** An article of an article list. */
class ArticleListItem(val article: ArticleModule.Article) : InfoModuleRecommendItem by InfoModuleRecommendWrapper(type = SalePageType.Article.name)

/** A video of a video list. */
class VideoListItem(val video: VideoModule.Video) : InfoModuleRecommendItem by InfoModuleRecommendWrapper(type = SalePageType.Video.name)
