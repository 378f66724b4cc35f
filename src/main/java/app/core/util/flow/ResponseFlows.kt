package app.core.util.flow

import com.apollographql.apollo.api.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/** Passes failures of the call on as they are (logged), so the collector's catch sees them. */
fun <T> Flow<Response<T>>.catchException(): Flow<Response<T>> = catch { e ->
    app.base.util.logException(e)
    throw e
}

/** The data of each response; a response with errors or without data fails the flow. */
fun <T> Flow<Response<T>>.body(): Flow<T> = map { response ->
    val errors = response.errors
    if (!errors.isNullOrEmpty()) throw RuntimeException(errors.joinToString { it.message })
    response.data ?: throw RuntimeException("no data")
}
