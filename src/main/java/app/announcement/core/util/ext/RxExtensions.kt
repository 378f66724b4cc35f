package app.announcement.core.util.ext

import com.apollographql.apollo.api.Response
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxExtensions {
    @JvmStatic
    fun <T> applySchedulers(flowable: Flowable<T>): Flowable<T> =
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * The data of each GraphQL response; an answer without data, or with errors, fails with
     * [fallbackMessage] (or the first error's message), after retrying [retries] times.
     */
    @JvmStatic
    fun <T> handleErrors(flowable: Flowable<Response<T>>, fallbackMessage: String?, retries: Long): Flowable<T> =
        flowable.map { response ->
            val data = response.data
            if (data == null || response.hasErrors()) {
                throw IllegalStateException(fallbackMessage ?: response.errors?.firstOrNull()?.message ?: "No data")
            }
            data
        }.retry(retries)
}
