/*
 * Callbacks for the page stages: created, visible, refresh, resume and stop.
 */
package cms.page

open interface PageLifecycleListener {
    fun onCreated()
    fun onVisible()
    fun onRefresh()
    fun onResume()
    fun onStop()
}
