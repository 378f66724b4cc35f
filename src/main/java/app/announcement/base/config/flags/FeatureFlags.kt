package app.announcement.base.config.flags

/**
 * The app's feature switches from its settings.
 */
class FeatureFlags(val inAppUpdate: Boolean, val IS_FLAG_ENABLED: Boolean = false, val isSupportNununi: Boolean = false)
