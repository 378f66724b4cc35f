package app.livedata

/**
 * A **MutableLiveData** ensures the observers immediately receive the passed data when starting
 * observing only when it's not null.
 * @param defaultValue the initial data of this **MutableLiveData**.
 */
class NonNullMutableLiveData<T : Any>(defaultValue: T) : NonNullLiveData<T>(defaultValue) {

    /**
     * Makes the protected setter public while keeping the non-null type bound.
     */
    public override fun postValue(value: T) {
        super.postValue(value)
    }

    /**
     * Unlike postValue, this applies synchronously on the main thread.
     */
    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
