/*
 * Fetches the member's selected retail store for one fixed store id.
 */
package app.api.coroutines

class MemberRetailStoreFetcher(private val retailStoreId: Int) {
    suspend fun fetch() = ApiClientCoroutines.webApiClient.getMemberSelectedRetailStore(retailStoreId)
}
