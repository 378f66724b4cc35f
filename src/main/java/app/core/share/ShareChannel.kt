package app.core.share

/** Where a share goes; a channel's link names it (shareChannel). */
enum class ShareChannel {
    SalePageShareFb
}
