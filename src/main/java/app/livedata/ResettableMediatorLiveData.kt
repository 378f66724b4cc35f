/*
 * Records each source attached through addSource, so that switchSource can detach every one of
 * them. After that, the given source is the only tracked source.
 */
package app.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * A helper class for the clearance of MediatorLiveData sources, ensuring previous added sources are de-registered.
 */
class ResettableMediatorLiveData<T> : MediatorLiveData<T>() {
    private val sources: MutableList<LiveData<*>> = ArrayList()

    private fun clearSources() {
        for (source in sources) {
            removeSource(source)
        }
        sources.clear()
    }

    @MainThread
    override fun <S> addSource(source: LiveData<S>, onChanged: Observer<in S?>) {
        super.addSource(source, onChanged)
        sources.add(source)
    }

    fun switchSource(source: LiveData<T>) {
        clearSources()
        // The value is posted rather than set, so each forwarded value reaches observers through a
        // main-thread dispatch.
        addSource(source) { value -> postValue(value) }
    }
}
