/*
 * Holds an initial non-null value, and getValue throws instead of returning null.
 */
package app.livedata

import androidx.lifecycle.LiveData

open class NonNullLiveData<T : Any>(defaultValue: T) : LiveData<T>(defaultValue) {

    override fun getValue(): T = super.getValue()!!
}
