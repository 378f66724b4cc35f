/*
 * For any button, calls mainViewModel.dispatchNext on MainActivity, so the click hands control
 * back to the view model's queue rather than closing the screen.
 */
package app.announcement;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public class MainActivityRetryListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainActivityRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mainViewModel.dispatchNext();
    }
}
