package app.announcement.progress

/** What a CMS page view tells its screen: loading is over, the floating toolbox is not wanted. */
interface ProgressListener {
    fun hideProgressBar()
    fun hideFloatingToolbox()
    /** Stops the screen's pull-to-refresh spinner. */
    fun onRefreshComplete()
}
