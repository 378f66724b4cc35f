package app.shop.base.ui.elevation

/** The elevation steps of the app's bars, as the fragments name them. */
typealias ElevationLevel = app.core.base.util.ui.ToolbarElevation
