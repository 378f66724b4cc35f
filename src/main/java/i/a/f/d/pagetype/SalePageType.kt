/*
 * Lists the kinds of sale-related pages and content targets. Extra static aliases let Java callers
 * read some of the constants as fields.
 */
package i.a.f.d.pagetype

enum class SalePageType {
    SalePage,
    SalePageCategory,
    ShopSalePageCategory,
    Shop,
    Custom,
    LocationList,
    Coupon,
    Article,
    Video,
    Album,
    CyteRo,
    CyteRoList,
    Search,
    HotSaleWeekly,
    HotSaleDaily,
    Promotion,
    PromotionList,
    Activity,
    PromotionEngine;

    /**
     * The aliases point at the same enum instances and add no new values, so ARTICLE,
     * INFOMODULE_ARTICLE and Article are one object and a when over the enum needs no extra
     * branches.
     */
    companion object {
        // the info module's kinds under the names its detail screen uses
        @JvmField val ARTICLE = Article
        @JvmField val VIDEO = Video
        @JvmField val ALBUM = Album
        @JvmField val INFOMODULE_ARTICLE = Article
        @JvmField val INFOMODULE_VIDEO = Video
        @JvmField val INFOMODULE_GALLERY = Album
    }
}
