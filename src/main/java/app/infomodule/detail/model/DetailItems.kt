package app.infomodule.detail.model

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail

/**
 * A row of an info module detail. Types: 1 article header, 2 album header, 3 video header
 * (the page with its slider), 4 divider, 5 a product item of the detail.
 */
interface DetailItem {
    fun getItemType(): Int
}

/** The article's header. */
class ArticleHeaderItem(val data: InfoModuleArticleDetail.Data) : DetailItem {
    override fun getItemType() = 1
}

/** The album's header. */
class AlbumHeaderItem(val data: InfoModuleAlbumDetail.Data) : DetailItem {
    override fun getItemType() = 2
}

/** The video's header; a video detail shows its page as an article does. */
class InfoModuleDetailArticle(val data: InfoModuleVideoDetail.Data) : DetailItem {
    override fun getItemType() = 3
}

/** The line between the header and the items. */
class DividerItem : DetailItem {
    override fun getItemType() = 4
}

/** A product of the detail, at its index in the server's list. */
class DataItem(val item: InfoModuleCommonDetailDataItemList, val index: Int) : DetailItem {
    override fun getItemType() = 5
}
