/*
 * Finishes MainActivity when the dialog is cancelled, for example by the back button on a
 * cancelable dialog, so dismissing it also closes the screen.
 */
package app.announcement;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public class MainActivityCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public MainActivityCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
