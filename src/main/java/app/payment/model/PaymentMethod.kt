/*
 * Maps payment method identifier strings to PaymentMethod constants and falls back to Unknown when
 * no constant's value matches. Several values differ from the constant names, such as
 * CreditCardOnceStripe with "CreditCardOnce_Stripe".
 */
package app.payment.model

enum class PaymentMethod(val value : String) {
    CreditCardInstallment("CreditCardInstallment"),
    CreditCardOnce("CreditCardOnce"),
    Family("Family"),
    SevenEleven("SevenEleven"),
    ATM("ATM"),
    CashOnDelivery("CashOnDelivery"),
    LinePay("LinePay"),
    GlobalPay("GlobalPay"),
    CathayPay("CathayPay"),
    CreditCardOnceStripe("CreditCardOnce_Stripe"),
    GooglePay("GooglePay"),
    PXPay("PXPay"),
    JKOPay("JKOPay"),
    ICashPay("icashPay"),
    EasyWallet("EasyWallet"),
    PayMe("EWallet_PayMe"),
    Aftee("Aftee"),
    HiLife("HiLife"),
    CheckoutDotCom("CreditCardOnce_CheckoutDotCom"),
    CustomOfflinePayment("CustomOfflinePayment"),
    AliPayHK("AliPayHK_EftPay"),
    WeChatPayHK("WechatPayHK_EftPay"),
    PoyaPay("PoyaPay"),
    CreditCardOnce_Razer("CreditCardOnce_Razer"),
    Unknown("Unknown");
    companion object {
        @JvmStatic
        fun determine(value: String): PaymentMethod {
            return try {
                // The match is exact and case-sensitive, so "icashPay" gives ICashPay but
                // "icashpay" finds nothing; first then throws and the catch below returns Unknown.
                PaymentMethod.values().first { it.value == value }
            }catch (ex: java.lang.Exception){
                Unknown
            }
        }
    }
}
