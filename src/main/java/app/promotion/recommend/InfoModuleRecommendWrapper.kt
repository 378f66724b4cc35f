/*
 * An immutable value holder for InfoModuleRecommendItem, where every field defaults to an empty
 * string or zero.
 */
package app.promotion.recommend

data class InfoModuleRecommendWrapper(
    override val title: String = "",
    override val subTitle: String = "",
    override val publishedDate: String = "",
    override val type: String = "",
    override val videoUrl: String = "",
    override val imageUrl: String = "",
    override val id: Int = 0
) : InfoModuleRecommendItem
