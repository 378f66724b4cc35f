package app.announcement

import app.announcement.common.payment.PaymentType

/**
 * A filter that matches [PaymentType.LinePayConfirm] or [PaymentType.LinePayCancel].
 */
val LinePayConfirmFilter: (String) -> Boolean = {
    PaymentType.from(it) == PaymentType.LinePayConfirm ||
        PaymentType.from(it) == PaymentType.LinePayCancel
}
