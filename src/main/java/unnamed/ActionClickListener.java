/*
 * Handles taps on a reminder's controls and on a shop-service entry, using the reminder controller
 * held by the owner. Dismiss hides the reminder and expand only changes its state; both log an
 * analytics click with a label read from the activity's strings. The third case opens the shop
 * information screen on its customer-service tab instead. The type is fixed at construction, and a
 * type outside 0 to 2 reaches throw null, which raises a NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.torlanix.px.telrinex.TelriNexReminderController;
import com.torlanix.shopinformation.ShopInformationTabFragment;

import app.announcement.AnalyticsStrings;
import app.announcement.core.util.navigation.FragmentNavigator;
import app.telrinex.TelriNexAction;
import app.telrinex.TelriNexProcessObserver;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener serves three reminder actions, chosen by type. For every type, owner must be a
 * TelriNexProcessObserver.
 */
public final class ActionClickListener implements View.OnClickListener {

    // Selects which of the merged click handlers runs.
    public final int type;
    /**
     * The owner is cast on every click, so a wrong owner type fails with a ClassCastException only
     * when a tap arrives.
     */
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                TelriNexReminderController.updateState(((TelriNexProcessObserver) this.owner).controller, TelriNexAction.Dismiss);
                TelriNexReminderController.hideReminder(((TelriNexProcessObserver) this.owner).controller);
                TelriNexReminderController controller = ((TelriNexProcessObserver) this.owner).controller;
                // The label comes from the controller's activity, so that activity must still be
                // usable when the click arrives; a null string fails the check below.
                String closeLabel = controller.activity.getString(AnalyticsStrings.fa_retail_store_delivery_trades_order_click_to_close);
                Intrinsics.checkNotNullExpressionValue(closeLabel, "activity.getString(R.str\u2026des_order_click_to_close)");
                TelriNexReminderController.logClickEvent(controller, closeLabel);
                return;
            }
            case 1: {
                TelriNexReminderController.updateState(((TelriNexProcessObserver) this.owner).controller, TelriNexAction.Expand);
                TelriNexReminderController controller = ((TelriNexProcessObserver) this.owner).controller;
                String expandLabel = controller.activity.getString(AnalyticsStrings.fa_retail_store_delivery_trades_order_click_to_expand);
                Intrinsics.checkNotNullExpressionValue(expandLabel, "activity.getString(R.str\u2026es_order_click_to_expand)");
                TelriNexReminderController.logClickEvent(controller, expandLabel);
                return;
            }
            case 2: {
                Bundle bundle = new Bundle();
                // The key and value must match the strings the shop information fragment reads,
                // since nothing here checks them.
                bundle.putString("shop_information_default_tab", "shop_information_type_customer_service");
                FragmentNavigator navigator = FragmentNavigator.forFragment(ShopInformationTabFragment.class);
                // The arguments must be set before open so that the new fragment receives the
                // default-tab bundle.
                navigator.arguments = bundle;
                navigator.open(((TelriNexProcessObserver) this.owner).controller.activity);
                return;
            }
        }
        throw null;
    }

    public ActionClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
}
