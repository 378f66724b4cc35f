/*
 * Keeps a shared list of activities and finishes surplus instances of one activity class. The
 * instances that come last in list order are the ones kept.
 */
package i.a.f.helper

import android.app.Activity

object ActivityStack {

    @JvmField
    internal val activities: MutableList<Activity> = ArrayList()

    @JvmStatic
    fun finishActivities(clsName: String, keepCount: Int) {
        val destActList = ArrayList<Activity>()
        // Matches are gathered into a separate list first, so the shared list is not changed while
        // it is being iterated.
        for (o in activities) {
            if (o.componentName.className == clsName) {
                destActList.add(o)
            }
        }

        // For example, if three activities match and keepCount is 1, the first two are finished
        // and removed. If keepCount is larger than the number of matches, none are finished.
        val finishCnt = if (keepCount > destActList.size) destActList.size else keepCount
        for (activity in destActList.subList(0, destActList.size - finishCnt)) {
            try {
                activity.finish()
                activities.remove(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
