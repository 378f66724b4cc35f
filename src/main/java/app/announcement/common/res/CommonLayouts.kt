/*
 * Re-exports the swipe-refresh layout's resource id as a static Java field.
 */
package app.announcement.common.res

import com.torlanix.R

object CommonLayouts {
    @JvmField val swipe_refresh_widget = R.layout.swipe_refresh_widget
}
