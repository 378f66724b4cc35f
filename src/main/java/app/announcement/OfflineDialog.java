/*
 * Builds a non-cancelable alert with the offline message and one OK button wired to the given
 * listener; it is only created, so callers must call dialog.show().
 */
package app.announcement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class OfflineDialog {
	public AlertDialog dialog;

	public OfflineDialog(Context context, android.content.DialogInterface.OnClickListener listener) {
		dialog = new AlertDialog.Builder(context)
				.setMessage(context.getString(StringResourceIds.offline_network_disable_msg))
				.setCancelable(false)
				.setPositiveButton(context.getString(StringResourceIds.ok), listener)
				.create();
	}
}
