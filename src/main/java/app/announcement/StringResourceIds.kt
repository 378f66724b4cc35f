/*
 * Exposes two string resource ids as @JvmField static fields for Java callers.
 */
package app.announcement

import com.torlanix.R

object StringResourceIds {
    @JvmField val offline_network_disable_msg = R.string.offline_network_disable_msg
    @JvmField val ok = R.string.ok
}
