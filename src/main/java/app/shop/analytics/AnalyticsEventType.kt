package app.shop.analytics

/** The content types of the app's analytics events. */
object AnalyticsEventType {
    const val AddToWishList = "AddToWishList"
}
