package i.a.f.d.pagetype

/**
 * Constant order fixes each ordinal, so reordering changes ordinal and compareTo results.
 */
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

    companion object
}
