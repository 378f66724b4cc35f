/*
 * Timer task that posts the controller's refreshRunnable to its handler, so the refresh runs on
 * the handler's thread rather than the timer's.
 */
package cms.page

import java.util.TimerTask

class RefreshTask(private val parent: CmsPageController) : TimerTask() {
    override fun run() {
        parent.handler.post(parent.refreshRunnable)
    }
}
