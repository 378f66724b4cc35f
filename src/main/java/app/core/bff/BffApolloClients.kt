/*
 * Puts the coroutine API's four BFF Apollo clients under one object. Each getter reads the current
 * client on every access instead of keeping a copy.
 */
package app.core.bff

import app.api.coroutines.ApiClientCoroutines
import com.apollographql.apollo.ApolloClient

/** The four BFF Apollo clients the network stack built (ApiClientInitializer). */
object BffApolloClients {
    val bffClient: ApolloClient get() = ApiClientCoroutines.bffClient
    val bffCdnClient: ApolloClient get() = ApiClientCoroutines.bffCdnClient
    val bffPersistedQueryClient: ApolloClient get() = ApiClientCoroutines.bffPersistedQueryClient
    val bffPersistedQueryCdnClient: ApolloClient get() = ApiClientCoroutines.bffPersistedQueryCdnClient
}
