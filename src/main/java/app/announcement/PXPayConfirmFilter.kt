package app.announcement

import app.announcement.common.payment.PaymentType

/**
 * A filter that matches [PaymentType.PXPayConfirm] or [PaymentType.PXPayCancel].
 */
val PXPayConfirmFilter: (String) -> Boolean = {
    PaymentType.from(it) == PaymentType.PXPayConfirm ||
        PaymentType.from(it) == PaymentType.PXPayCancel
}
