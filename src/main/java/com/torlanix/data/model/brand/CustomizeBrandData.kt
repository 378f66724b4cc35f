package com.torlanix.data.model.brand

/**
 * The brand identity links of the O2O banner (BrandIdentityQuery), as ShopMainRepo builds them;
 * property names are those the callers use.
 */
class CustomizeBrandData {
    var OuterUserPoint: CustomizeBrandSetting? = null
    var VipMemberCustomLinkGroup01: CustomizeBrandSetting? = null
    var VipMemberCustomLinkGroup02: CustomizeBrandSetting? = null
}
