package com.torlanix.data.model.cms

/**
 * The CMS module kinds, as the back end names them in a module's id. The order is the one
 * UiHelper.toCmsModuleData dispatches on: 0-2 products, 3 title, 4 text, 5 separator, 6 space,
 * 7 picture, 8 banner, 9 carousel, 10 video, 11 embed, 12 announcement, 13 tab, 14 category,
 * 15 shop info.
 */
enum class CmsModuleEnum {
    ProductList,
    ProductHighlight,
    ProductSlider,
    Title,
    Text,
    Separator,
    Space,
    Picture,
    Banner,
    Carousel,
    Video,
    Embed,
    Announcement,
    Tab,
    Category,
    ShopInfo
}
