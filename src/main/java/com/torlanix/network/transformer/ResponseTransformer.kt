package com.torlanix.network.transformer

import com.apollographql.apollo.api.Response
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * A GraphQL answer's data, fetched on the IO threads and delivered on the main thread; an answer
 * with errors or without data fails.
 */
class ResponseTransformer<T : Any> : FlowableTransformer<Response<T>, T> {
    override fun apply(upstream: Flowable<Response<T>>): Publisher<T> =
        upstream.map { response ->
            val errors = response.errors
            if (!errors.isNullOrEmpty()) throw IllegalStateException(errors.first().message)
            response.data ?: throw IllegalStateException("No data")
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
