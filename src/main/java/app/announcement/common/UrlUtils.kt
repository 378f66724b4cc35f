package app.announcement.common

import android.content.Context
import android.net.ConnectivityManager

object UrlUtils {
    /** A short message; nothing without a context. */
    @JvmStatic
    fun showToast(context: Context?, text: String) {
        context ?: return
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show()
    }
    /** The URL holds the path (and query) given. */
    @JvmStatic
    fun containsPath(url: String, path: String): Boolean = url.contains(path, ignoreCase = true)

    /** True while the device's active network is connected. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    /** The URL with its spaces encoded (the login ad's picture). */
    @JvmStatic
    fun formatUrl(url: String): String = url.trim().replace(" ", "%20")
}
