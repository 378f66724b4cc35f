package app.announcement.payment.model

/**
 * The kinds of push notification a member can switch on or off.
 */
enum class NotifyType {
    TelriNex,
    CyteRo
}
