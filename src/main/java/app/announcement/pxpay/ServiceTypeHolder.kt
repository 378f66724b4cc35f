package app.announcement.pxpay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.announcement.model.shop.service.ServiceType2

/**
 * The service type the member is shopping in, for the whole app (the PX home's tabs set it; the
 * retail store pages read it). It starts at the retail store.
 */
object ServiceTypeHolder {
    private val serviceType = MutableLiveData(ServiceType2.RetailStore)

    @JvmStatic
    fun getServiceType(): ServiceType2 = serviceType.value ?: ServiceType2.RetailStore

    /** Must be called on the main thread. */
    @JvmStatic
    fun setServiceType(type: ServiceType2) {
        serviceType.value = type
    }

    @JvmStatic
    fun serviceTypeValue(): LiveData<ServiceType2> = serviceType
}
