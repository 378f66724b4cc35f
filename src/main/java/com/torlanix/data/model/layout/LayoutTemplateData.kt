package com.torlanix.data.model.layout

import app.bff.model.layout.BffLayoutTemplate

/** A layout template of a page (a category's header picture): picture, link and title. */
data class LayoutTemplateData(val picUrl: String?, val linkUrl: String?, val title: String?) {
    constructor(template: BffLayoutTemplate) : this(template.data.picUrl, template.data.linkUrl, template.data.title)
}
