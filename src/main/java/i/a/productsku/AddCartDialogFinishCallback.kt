/*
 * Guest back-in-stock callback; onFinish does nothing when it is called.
 */
package i.a.productsku

import app.core.backinstock.service.BackInStockNotifier

public class AddCartDialogFinishCallback : BackInStockNotifier.GuestCallback {
    override fun onFinish() {
    }
}
