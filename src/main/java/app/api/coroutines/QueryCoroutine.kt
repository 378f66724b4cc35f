/*
 * Runs one GraphQL query against the non-CDN clients as a suspending call, choosing the
 * persisted-query client when Toggles.persistedQueryEnabled is set at call time.
 */
package app.api.coroutines

import app.api.config.Toggles
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred

class QueryCoroutine<D : Operation.Data, T, V : Operation.Variables>(
    private val query: Query<D, T, V>
) {
    /**
     * A Response carrying GraphQL errors is still returned, so callers must inspect it.
     */
    suspend fun execute(): Response<T> {
        // Persisted queries go through their own client
        return if (Toggles.persistedQueryEnabled) {
            ApiClientCoroutines.bffPersistedQueryClient.query(query).toDeferred().await()
        } else {
            ApiClientCoroutines.bffClient.query(query).toDeferred().await()
        }
    }
}
