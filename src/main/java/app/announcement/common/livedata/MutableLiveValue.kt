package app.announcement.common.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A live value that holds the last event posted.
 */
class MutableLiveValue<T> : MutableLiveData<T>()
