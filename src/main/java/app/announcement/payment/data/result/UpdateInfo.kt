package app.announcement.payment.data.result

/**
 * Where the app's update is: its id on the store, and whether it launches through AEO.
 */
class UpdateInfo(@JvmField val appStoreUrl: String, @JvmField val isAeoLaunch: Boolean)
