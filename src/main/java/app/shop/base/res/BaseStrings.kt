/*
 * Exposes shared string resource ids as static fields for Java callers.
 */
package app.shop.base.res

import com.torlanix.R

object BaseStrings {
    @JvmField val icon_common_fav = R.string.icon_common_fav
    @JvmField val icon_common_fav_active = R.string.icon_common_fav_active
    @JvmField val data_error = R.string.data_error
}
