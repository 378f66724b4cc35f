/*
 * Same behaviour as FinishActivityClickListener: any button finishes holder.activity, looked up
 * only when the click happens, not at construction.
 */
package app.announcement;

import android.content.DialogInterface;

public class FinishActivityClickListener2 implements DialogInterface.OnClickListener {
    public final ActivityHolder holder;

    public FinishActivityClickListener2(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.finish();
    }
}
