package app.api.util

/**
 * Base of the third-party SDKs the app starts when the session allows them.
 */
abstract class SdkModuleBase
