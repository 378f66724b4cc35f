package com.torlanix.data.model.brand

/** One brand identity link: the text shown and the page it opens. */
class CustomizeBrandSetting {
    var DisplayText: String? = null
    var Url: String? = null
}
