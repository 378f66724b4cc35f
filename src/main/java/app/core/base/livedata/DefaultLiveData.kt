package app.core.base.livedata

import androidx.lifecycle.MutableLiveData

/** A LiveData that holds its default value until another is set. */
class DefaultLiveData<T>(defaultValue: T) : MutableLiveData<T>(defaultValue)
