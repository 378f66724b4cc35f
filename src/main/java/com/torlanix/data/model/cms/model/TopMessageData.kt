package com.torlanix.data.model.cms.model

/** The message a CMS page's header shows on top. */
data class TopMessageData(val message: String?) {
    companion object {
        /** The top message of a header module's attributes. */
        @JvmStatic
        fun from(topMessage: String?): TopMessageData = TopMessageData(topMessage)
    }
}
