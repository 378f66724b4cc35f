package app.announcement.pxpay

import app.announcement.model.shop.service.ServiceType2

/** The service type the member chose, for the app's run; the online shop until one is set. */
object ServiceTypeHolder {
    private var serviceType: ServiceType2 = ServiceType2.Home

    @JvmStatic
    fun getServiceType(): ServiceType2 = serviceType

    @JvmStatic
    fun setServiceType(type: ServiceType2) {
        serviceType = type
    }
}
