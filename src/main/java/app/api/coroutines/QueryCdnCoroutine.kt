/*
 * Runs one GraphQL query through the CDN-facing clients as a suspending call. The toggle is read
 * on every execute, so changing it affects the next call without rebuilding this object.
 */
package app.api.coroutines

import app.api.config.Toggles
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred

class QueryCdnCoroutine<D : Operation.Data, T, V : Operation.Variables>(
    private val query: Query<D, T, V>
) {
    /**
     * Awaiting the deferred turns Apollo's callback into a suspension; the same query, with the
     * same variables, is sent on every call.
     */
    suspend fun execute(): Response<T> {
        // Persisted queries go through their own CDN client
        return if (Toggles.persistedQueryEnabled) {
            ApiClientCoroutines.bffPersistedQueryCdnClient.query(query).toDeferred().await()
        } else {
            ApiClientCoroutines.bffCdnClient.query(query).toDeferred().await()
        }
    }
}
