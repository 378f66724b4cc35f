package app.salepage.base.api.rx

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import io.reactivex.Flowable

/** A call that fails on its way (no answer) fails with the cause's message instead of Apollo's wrapper. */
fun <T> Flowable<Response<T>>.handleError(): Flowable<Response<T>> =
    onErrorResumeNext { t: Throwable -> Flowable.error(if (t is ApolloException && t.cause != null) t.cause!! else t) }

/**
 * The data of each answer. An answer with GraphQL errors goes first to [handler], which throws
 * the errors it does not let through; an answer left without data then fails.
 */
fun <T> Flowable<Response<T>>.throwApiError(handler: (List<Error>, T?) -> Unit): Flowable<T> =
    map { response ->
        val errors = response.errors
        if (!errors.isNullOrEmpty()) handler(errors, response.data)
        response.data ?: throw IllegalStateException("No data")
    }
