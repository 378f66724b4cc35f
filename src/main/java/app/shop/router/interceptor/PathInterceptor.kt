package app.shop.router.interceptor

/**
 * Applies to the paths that start with its prefix; the empty prefix applies to all.
 */
data class PathInterceptor(val pathPrefix: String) {
    fun matches(path: String): Boolean = path.startsWith(pathPrefix)
}
