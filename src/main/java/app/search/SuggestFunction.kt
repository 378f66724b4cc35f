/*
 * Used in switchMap to turn typed text into a stream of suggestion keyword lists for the current
 * shop.
 */
package app.search

import app.announcement.base.config.AppConfig.AppSession
import app.base.util.rx.applySchedulers
import app.base.util.rx.mapToData
import com.torlanix.graphql.api.search.Android_searchSuggestKeywordsQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.Function

class SuggestFunction<T, R>(val viewModel: SearchViewModel) : Function<T, R> {
    override fun apply(text: T): R {
        // Empty text gives an empty Flowable, so no request is made and nothing is emitted; text
        // of only spaces is still sent.
        return if ((text as String).isEmpty()) {
            Flowable.empty<Any>()
        } else {
            // Missing keywords map to an empty list and errors become an empty list, so a failed
            // request never ends the outer suggestion stream.
            TorlaNixApiClient.query(Android_searchSuggestKeywordsQuery(AppSession.getShopId(), text))
                    .mapToData()
                    .applySchedulers()
                    .map { it.search?.suggestKeyword?.keywords ?: emptyList() }
                    .onErrorReturn { emptyList() }
        } as R
    }
}
