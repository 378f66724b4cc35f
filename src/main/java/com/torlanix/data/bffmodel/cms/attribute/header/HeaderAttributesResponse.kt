package com.torlanix.data.bffmodel.cms.attribute.header

/** A CMS page header module's attributes: the message shown on top of the page. */
data class HeaderAttributesResponse(val topMessage: String?)
