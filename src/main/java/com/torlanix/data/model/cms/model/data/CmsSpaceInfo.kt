package com.torlanix.data.model.cms.model.data

/** A CMS space module's settings: its background colour ("#RRGGBB"). */
data class CmsSpaceInfo(val backgroundColor: String)
