package app.infomodule.detail.model

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.infomodule.InfoPage
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail

/**
 * A row of an info module detail. Types: 1 article header, 2 video header (both a page of title,
 * date, clip and text), 3 album header (its pictures in a slider), 4 divider, 5 a product of the
 * detail (half a row).
 */
interface DetailItem {
    fun getItemType(): Int

    val type: Int get() = getItemType()
}

/** The video's header; an article's header shows its page the same way. */
open class InfoModuleDetailArticle(val article: InfoPage) : DetailItem {
    override fun getItemType() = 2
}

/** The article's header. */
class ArticleHeaderItem(val data: InfoModuleArticleDetail.Data) : InfoModuleDetailArticle(data) {
    override fun getItemType() = 1
}

/** The album's header: its pictures. */
class AlbumHeaderItem(val data: InfoModuleAlbumDetail.Data) : DetailItem {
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
