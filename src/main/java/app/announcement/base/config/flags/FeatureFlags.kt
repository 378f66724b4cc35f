package app.announcement.base.config.flags

/**
 * The app's feature switches from its settings.
 */
class FeatureFlags(val inAppUpdate: Boolean, val isSupportNununi: Boolean = false)
