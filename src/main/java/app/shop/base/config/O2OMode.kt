package app.shop.base.config

/**
 * How the shop joins its stores to the app (settings "o2oMode"). The shop home's banner is the
 * family one for FAMILY and the PX one for PX; NONE shows no banner.
 */
enum class O2OMode {
    NONE,
    FAMILY,
    PX
}
