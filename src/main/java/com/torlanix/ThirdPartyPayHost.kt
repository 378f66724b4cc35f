package com.torlanix

/**
 * The deep-link hosts a third-party payment page returns to the app through.
 */
object ThirdPartyPayHost {
    const val PAYMENT_RESULT = "paymentresult"
    const val PAYMENT_CALLBACK = "paymentcallback"
    const val PAYMENT_RETURN = "paymentreturn"
    const val PAYMENT_NOTIFY = "paymentnotify"
    const val PAYMENT_CANCEL = "paymentcancel"
    const val PAYMENT_FINISH = "paymentfinish"
}
