/*
 * Shared network settings: a data config set later, and one Gson.
 */
package app.shop.network

import com.google.gson.Gson
import com.torlanix.data.DataConfig

object NetworkConfig {
    @JvmStatic
    var dataConfig: DataConfig? = null

    @JvmStatic
    val gson = Gson()
}
