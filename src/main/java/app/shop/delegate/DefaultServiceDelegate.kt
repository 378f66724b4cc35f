package app.shop.delegate

/**
 * The app's service delegate, set on ServiceProvider at start.
 */
class DefaultServiceDelegate
