package com.torlanix.data.model.cms.model

/** The message a CMS page's header shows on top. */
data class TopMessageData(val message: String?)
