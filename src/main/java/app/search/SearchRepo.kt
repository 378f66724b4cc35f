package app.search

import app.announcement.base.config.AppConfig
import app.base.util.rx.applySchedulers
import app.base.util.rx.mapToData
import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

/** The search's back-end calls, and what the last product search told (its tag groups). */
class SearchRepo {
    var couponComponent: Boolean = false
    var productTags: List<app.producttag.ProductTagGroup> = emptyList()

    /** The shop's hot keywords; a failure gives none. */
    fun getHotSuggestKeywords(): Flowable<List<String?>> =
        TorlaNixApiClient.query(Android_searchHotKeywordsQuery(AppConfig.getShopId()))
            .mapToData()
            .map(HotKeywordMapper)
            .onErrorReturn(EmptyKeywordsOnError)
            .applySchedulers()
}
