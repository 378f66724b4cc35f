/*
 * Mutable box for an Activity, read by dialog listeners only when clicked.
 */
package app.announcement;

import android.app.Activity;

public class ActivityHolder {
    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
