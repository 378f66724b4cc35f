package app.base.util.rx

import app.announcement.core.util.ext.RxExtensions
import com.apollographql.apollo.api.Response
import io.reactivex.Flowable

/** The data of each GraphQL response; one without data or with errors fails. */
fun <T> Flowable<Response<T>>.mapToData(): Flowable<T> = RxExtensions.handleErrors(this, null, 0)

/** Works on the io scheduler and answers on the main thread. */
fun <T> Flowable<T>.applySchedulers(): Flowable<T> = RxExtensions.applySchedulers(this)
