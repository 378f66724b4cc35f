package app.core.ui.navigation.args

import android.os.Bundle

/**
 * The OAuth web page's arguments: the page's URL, kept under the web page's URL key
 * (com.torlanix.extra.url).
 */
data class ThirdPartyReadyWebArgs(val url: String) : androidx.navigation.NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString(URL, url) }

    companion object {
        private const val URL = "com.torlanix.extra.url"

        @JvmStatic
        fun fromBundle(bundle: Bundle): ThirdPartyReadyWebArgs {
            bundle.classLoader = ThirdPartyReadyWebArgs::class.java.classLoader
            val url = bundle.getString(URL)
                ?: throw IllegalArgumentException("Required argument \"$URL\" is missing")
            return ThirdPartyReadyWebArgs(url)
        }
    }
}
