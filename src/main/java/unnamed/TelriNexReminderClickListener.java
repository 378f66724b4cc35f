/*
 * Routes taps on the trades order reminder to its controller and records each tap for analytics.
 * Selector 0 collapses the reminder, 1 expands it, 2 opens the order list through the host's
 * activity, and 3 collapses it like 0 but is logged as a confirm. In every valid case the action
 * runs first and the tracking label, read from string resources, is sent last; other selectors
 * throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.announcement.AnalyticsStrings;
import app.announcement.network.CoroutineUtils;
import app.telrinex.TelriNexAction;

import com.torlanix.px.telrinex.TelriNexReminderController;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the trades order reminder. The selector picks the action, and the host must be
 * a TelriNexReminderController.
 */
public final class TelriNexReminderClickListener implements View.OnClickListener {
    public final int selector;
    public final Object host;

	public TelriNexReminderClickListener(final int selector, final Object host) {
	    super();
	    this.selector = selector;
	    this.host = host;
	}

	@Override
    public final void onClick(View view) {
	    final int selector = this.selector;

	    String label;
	    switch (selector) {

            case 0: {
                // Collapsing takes two calls, updateState and then onCollapsed, while expanding in
                // case 1 takes only updateState.
                TelriNexReminderController.updateState((TelriNexReminderController) this.host, TelriNexAction.Collapse);
                TelriNexReminderController.onCollapsed((TelriNexReminderController) this.host);
                // The label is resolved through the host's activity, so the host must still hold
                // its activity when the tap arrives.
                label = ((TelriNexReminderController) this.host).activity.getString(AnalyticsStrings.fa_retail_store_delivery_trades_order_click_to_collapse);
                Intrinsics.checkNotNullExpressionValue(label, "activity.getString(R.str…_order_click_to_collapse)");
                TelriNexReminderController.trackClick((TelriNexReminderController) this.host, label);
                break;
            }
            case 1: {
                TelriNexReminderController.updateState((TelriNexReminderController) this.host, TelriNexAction.Expand);
                label = ((TelriNexReminderController) this.host).activity.getString(AnalyticsStrings.fa_retail_store_delivery_trades_order_click_to_expand);
                Intrinsics.checkNotNullExpressionValue(label, "activity.getString(R.str…es_order_click_to_expand)");
                TelriNexReminderController.trackClick((TelriNexReminderController) this.host, label);
                break;
            }
            case 2: {
                // This case leaves the reminder's collapse state as it is and only navigates.
                CoroutineUtils.navigateToTelriNexList(((TelriNexReminderController) this.host).activity);
                label = ((TelriNexReminderController) this.host).activity.getString(AnalyticsStrings.fa_retail_store_delivery_trades_order_list);
                Intrinsics.checkNotNullExpressionValue(label, "activity.getString(R.str…livery_trades_order_list)");
                TelriNexReminderController.trackClick((TelriNexReminderController) this.host, label);
                break;
            }
            case 3: {
                // Same steps as case 0; only the tracking label differs, so analytics can tell a
                // confirm from a plain collapse.
                TelriNexReminderController.updateState((TelriNexReminderController) this.host, TelriNexAction.Collapse);
                TelriNexReminderController.onCollapsed((TelriNexReminderController) this.host);
                label = ((TelriNexReminderController) this.host).activity.getString(AnalyticsStrings.fa_retail_store_delivery_trades_order_confirm);
                Intrinsics.checkNotNullExpressionValue(label, "activity.getString(R.str…ery_trades_order_confirm)");
                TelriNexReminderController.trackClick((TelriNexReminderController) this.host, label);
                break;
            }
            default: {
                throw null;
            }
        }
    }
}
