/*
 * Runs one GraphQL mutation as a suspending call. On each execute it reads
 * Toggles.persistedQueryEnabled to choose the persisted-query client or the plain client, then
 * awaits Apollo's deferred response.
 */
package app.api.coroutines

import app.api.config.Toggles
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred

class MutationCoroutine<D : Operation.Data, T, V : Operation.Variables>(
    private val mutation: Mutation<D, T, V>
) {
    /**
     * Suspends until Apollo replies; a transport failure makes await throw instead of returning a
     * Response.
     */
    suspend fun execute(): Response<T> {
        // Persisted queries go through their own client
        return if (Toggles.persistedQueryEnabled) {
            ApiClientCoroutines.bffPersistedQueryClient.mutate(mutation).toDeferred().await()
        } else {
            ApiClientCoroutines.bffClient.mutate(mutation).toDeferred().await()
        }
    }
}
