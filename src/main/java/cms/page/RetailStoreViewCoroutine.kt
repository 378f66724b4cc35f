/*
 * Shows the retail store status under a loading overlay while updateRetailStoreStatusSection runs.
 * Errors are logged only when printable is true and are otherwise swallowed. CancellationException
 * is the exception: it is rethrown so that coroutine cancellation still propagates.
 */
package cms.page

import app.common.base.util.logException
import com.torlanix.cms.CustomPageFragment
import com.torlanix.retailstore.LoadingOverlay
import com.torlanix.retailstore.showRetailStoreStatus
import java.util.concurrent.CancellationException

suspend fun CustomPageFragment.RetailStoreViewCoroutine(printable: Boolean) {
    try {
        showRetailStoreStatus(
            LoadingOverlay(
                binding.root.context
            )
        ) {
            updateRetailStoreStatusSection()
        }
    } catch (e: Throwable) {
        if (printable) {
            logException(e)
        }
        if (e is CancellationException) throw e
    }
}
