package com.torlanix.event

import com.torlanix.data.model.layout.LayoutTemplateData

/** Posted on the event bus when a list's header picture is tapped. */
class SalePageHeadClickEvent(@JvmField val mLayoutTemplateData: LayoutTemplateData?)
