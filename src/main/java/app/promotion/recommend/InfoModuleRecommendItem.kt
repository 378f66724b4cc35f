package app.promotion.recommend

/** An entry of an info module list (article, video or album). */
interface InfoModuleRecommendItem {
    val title: String
    val subTitle: String
    val publishedDate: String
    val type: String
    val videoUrl: String
    val imageUrl: String
    val id: Int
}
