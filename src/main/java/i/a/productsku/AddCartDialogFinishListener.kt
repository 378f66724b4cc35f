/*
 * Member back-in-stock callback; onFinish is empty, so nothing happens afterwards.
 */
package i.a.productsku

import app.core.backinstock.service.BackInStockNotifier

public class AddCartDialogFinishListener : BackInStockNotifier.MemberCallback {

    override fun onFinish() {}
}
