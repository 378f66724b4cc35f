package app.share.content

/** The share sheet's content, built from a title and a link. */
typealias ShareContentBuilder = app.announcement.share.ShareContent.Builder
