/*
 * The two theme versions the app tells apart: current and old.
 */
package app.shop.common.config

enum class ThemeVersion {
    CURRENT,
    OLD
}
