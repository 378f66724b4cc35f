package app.announcement

import app.announcement.common.payment.PaymentType

/**
 * A filter that matches [PaymentType.PayChannelReturn].
 */
val PayChannelReturnFilter: (String) -> Boolean = {
    PaymentType.from(it) == PaymentType.PayChannelReturn
}
