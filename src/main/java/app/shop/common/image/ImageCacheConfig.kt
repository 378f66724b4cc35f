package app.shop.common.image

/**
 * The size, in bytes, of the image memory cache.
 */
class ImageCacheConfig(val cacheSize: Long) {
    companion object {
        @JvmStatic
        var instance: ImageCacheConfig? = null
    }
}
