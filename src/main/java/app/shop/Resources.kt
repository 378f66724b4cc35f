/*
 * Exposes resource ids from the generated R class as JvmField constants, so Java callers read them
 * as plain static fields.
 */
package app.shop

import com.torlanix.R

object StringResources {
    @JvmField val ref_scheme = R.string.ref_scheme
    @JvmField val push_scheme = R.string.push_scheme
}

object DrawableResources {
    @JvmField val bg_default = R.drawable.bg_default
}

object RawResources {
    @JvmField val theme_json = R.raw.theme_json
    @JvmField val theme_json_old = R.raw.theme_json_old
}
