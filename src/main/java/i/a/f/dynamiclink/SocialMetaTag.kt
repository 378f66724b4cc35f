/*
 * Holds an optional title, description and image URL for a link's social preview.
 */
package i.a.f.dynamiclink

data class SocialMetaTag(
        val description: String? = null,
        val imageUrl: String? = null,
        val title: String? = null
)
