package app.announcement

import app.announcement.common.payment.PaymentType

/**
 * A filter that matches [PaymentType.JKOPay].
 */
val JKOPayFilter: (String) -> Boolean = { PaymentType.from(it) == PaymentType.JKOPay }
