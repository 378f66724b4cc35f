/*
 * Closes the SKU view held by the result handler when the error dialog's button is clicked.
 */
package i.a.productsku

import android.content.DialogInterface

public class ErrorDialogClickListener(private val holder: AddCartResultHandler) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        holder.productSkuView.close()
    }
}
