/*
 * Checks that PaymentMethod.determine turns each wire string into its constant by exact,
 * case-sensitive match, and falls back to Unknown for any string that matches none.
 */
package app.payment.model

import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentMethodTest {

    @Test
    fun determineMapsTheWireStringAndUnknownToUnknown() {
        assertEquals(PaymentMethod.CreditCardOnceStripe, PaymentMethod.determine("CreditCardOnce_Stripe"))
        assertEquals(PaymentMethod.ICashPay, PaymentMethod.determine("icashPay"))
        assertEquals(PaymentMethod.PayMe, PaymentMethod.determine("EWallet_PayMe"))
        assertEquals(PaymentMethod.LinePay, PaymentMethod.determine("LinePay"))
        // the constant's name is not its wire string, and the match is case-sensitive
        assertEquals(PaymentMethod.Unknown, PaymentMethod.determine("CreditCardOnceStripe"))
        assertEquals(PaymentMethod.Unknown, PaymentMethod.determine("linepay"))
        // A method with no constant at all also lands on Unknown, the same as a near-miss
        // spelling.
        assertEquals(PaymentMethod.Unknown, PaymentMethod.determine("BitCoin"))
    }
}
