package com.torlanix.data.model.infomodule

/** What every info module detail (article, video, album) names: its id and title. */
interface InfoDetailData {
    val id: Int?
    val title: String?
}

/** What an article or a video detail shows above its products: title, date, clip link and text (HTML). */
interface InfoPage : InfoDetailData {
    val publishedDate: String?
    val clipLink: String?
    val introduction: String?
}
