/*
 * Holds the single onRetry callback used for a retry request.
 */
package cms.page

interface RetryListener {
    fun onRetry()
}
