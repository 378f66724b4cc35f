package app.api.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import app.announcement.host.ApiHostConfig
import app.common.base.util.createOkHttpClient
import com.torlanix.R
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Loads an image from the network into an image view. The view keeps what it shows (its
 * placeholder) when the image cannot be fetched or decoded; a view bound again before an earlier
 * load ends shows only its latest image.
 */
class ImageLoader private constructor() {

    fun displayImage(url: String?, imageView: ImageView) {
        imageView.setTag(R.id.image_loader_url, url)
        val request = url?.toHttpRequest() ?: return
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                val bitmap = response.use { r -> if (r.isSuccessful) r.body?.bytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } else null }
                    ?: return
                main.post { if (imageView.getTag(R.id.image_loader_url) == url) imageView.setImageBitmap(bitmap) }
            }
        })
    }

    fun load(url: String?, imageView: ImageView) = displayImage(url, imageView)

    private fun String.toHttpRequest(): Request? = try {
        Request.Builder().url(this).build()
    } catch (e: IllegalArgumentException) {
        null
    }

    companion object {
        /** The app's client settings (SSL errors, host names), as the API clients take them. */
        private val client by lazy { createOkHttpClient(ApiHostConfig(), emptyList(), emptyList()) }
        private val main = Handler(Looper.getMainLooper())
        private val instance = ImageLoader()

        @JvmStatic
        fun getInstance(context: Context): ImageLoader = instance

        /** The info module's name for [getInstance]. */
        @JvmStatic
        fun get(context: Context): ImageLoader = instance

        /** The PX shop home's name for [getInstance]. */
        @JvmStatic
        fun with(context: Context): ImageLoader = instance
    }

    // The PX shop home's tab icons (PxShopMainFragment): images for what is not an image view.

    /** Takes a loaded image, on the main thread. */
    interface Target {
        fun onBitmapLoaded(bitmap: Bitmap)
    }

    /** Loads the image and hands it to the target; nothing when it cannot be fetched or decoded. */
    fun load(url: String?, target: Target) {
        val request = url?.toHttpRequest() ?: return
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                val bitmap = response.use { r -> if (r.isSuccessful) r.body?.bytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } else null }
                    ?: return
                main.post { target.onBitmapLoaded(bitmap) }
            }
        })
    }
}
