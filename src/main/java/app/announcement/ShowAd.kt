package app.announcement

import com.torlanix.popupad.PopupAdWrapper

/**
 * The event wrapper for showing an ad with [PopupAdWrapper].
 */
data class ShowAd(
    val popupAdWrapper: PopupAdWrapper
)
