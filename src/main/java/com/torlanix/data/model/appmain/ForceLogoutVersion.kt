package com.torlanix.data.model.appmain

/**
 * An app version from which members are logged out once, with the message shown.
 */
class ForceLogoutVersion(
    @JvmField val Version: String? = null,
    @JvmField val Message: String? = null
)
