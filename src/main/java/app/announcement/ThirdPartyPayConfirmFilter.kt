package app.announcement

import app.announcement.common.payment.PaymentType

/**
 * A filter that matches [PaymentType.ThirdPartyPayConfirm] or [PaymentType.ThirdPartyPayCancel].
 */
val ThirdPartyPayConfirmFilter: (String) -> Boolean = {
    PaymentType.from(it) == PaymentType.ThirdPartyPayConfirm ||
        PaymentType.from(it) == PaymentType.ThirdPartyPayCancel
}
