package app.core.salepage.model.banner

/** The kind of banner ad a page's ad key asks for. */
enum class BannerType {
    Banner;

    companion object {
        /** The type named by the key; a plain banner for any other key. */
        @JvmStatic
        fun from(key: String?): BannerType = values().firstOrNull { it.name.equals(key, ignoreCase = true) } ?: Banner
    }
}
