package app.announcement.common.payment

/**
 * What a push message or a payment return points at, by its name on the wire.
 */
enum class PaymentType {
    FullUrl,
    Login,
    ThirdPartyAuth,
    LinePayConfirm,
    LinePayCancel,
    PayChannelReturn,
    JKOPay,
    PXPayConfirm,
    PXPayCancel,
    ThirdPartyPayConfirm,
    ThirdPartyPayCancel,
    ICashPay,
    AliPayHKEftPay,
    WechatPayHKEftPay,
    Unknown;

    companion object {
        /** Matches the name ignoring case; anything else is Unknown. */
        @JvmStatic
        fun from(value: String?): PaymentType = values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Unknown
    }
}
