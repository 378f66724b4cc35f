/*
 * Forwards a click on the welcome offline view to one of its two optional callbacks: selector 0
 * runs onPrimaryClick and 1 runs onSecondaryClick. The callback is read at click time, so one
 * assigned after this listener was made is still used, and a null callback makes the click do
 * nothing; other selectors throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.torlanix.main.WelcomeOfflineView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WelcomeOfflineClickListener implements View.OnClickListener {
    public final int selector;
    public final Object host;

	public WelcomeOfflineClickListener(final int selector, final Object host) {
	    super();
        this.selector = selector;
        this.host = host;
    }

    public final void onClick(View view) {
        final int type = this.selector;
        Function0<Unit> action;
        switch (type) {
            case 0: {
                action = ((WelcomeOfflineView) this.host).onPrimaryClick;
                if (action != null) {
                    action.invoke();
                }
                break;
            }
            case 1: {
                action = ((WelcomeOfflineView) this.host).onSecondaryClick;
                if (action != null) {
                    action.invoke();
                }
                break;
            }
            default: {
                throw null;
            }
        }
    }
}
