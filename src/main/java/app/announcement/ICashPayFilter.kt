package app.announcement

import app.announcement.common.payment.PaymentType

/**
 * A filter that matches [PaymentType.ICashPay].
 */
val ICashPayFilter: (String) -> Boolean = { PaymentType.from(it) == PaymentType.ICashPay }
