package app.base.data

import androidx.lifecycle.MutableLiveData

/** The member zone's badge count. */
object BadgeCountManager {
    @JvmField
    val countLiveData = MutableLiveData(0)
}
