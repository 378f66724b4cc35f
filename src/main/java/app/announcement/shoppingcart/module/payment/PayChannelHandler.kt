package app.announcement.shoppingcart.module.payment

import android.app.Activity

/** The HK e-wallet pay channel: its return page is taken over once the page gave its process data. */
class PayChannelHandler(private val activity: Activity?) {
    fun shouldHandle(url: String, processData: String): Boolean =
        activity != null && processData.isNotEmpty() && url.contains("/paychannel/alipayhk/eftpay/", ignoreCase = true)
}
