/*
 * Returns one item view of a NyBottomNavigationView, looked up by id on each invoke; the selector
 * chooses the tab: 0 home, 1 member zone, 2 search, 3 shopping cart, 4 trace. The result is passed
 * back as whatever findViewById gives, which is null when the id is absent from the view's tree,
 * and selectors outside 0 to 4 throw a NullPointerException.
 */
package unnamed;

import com.torlanix.views.NyBottomNavigationView;

import app.announcement.AppIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BottomNavigationViewProvider extends Lambda implements Function0 {
    public final int selector;
    public final Object view;

	/**
	 * super(0) declares the lambda as taking no arguments, matching Function0.
	 */
	public BottomNavigationViewProvider(final int selector, final Object view) {
        super(0);
        this.selector = selector;
        this.view = view;
    }

	public final Object invoke() {
        final int type = this.selector;
        switch (type) {
            case 0: {
                return ((NyBottomNavigationView) this.view).findViewById(AppIds.navigation_home);
            }
            case 1: {
                return ((NyBottomNavigationView) this.view).findViewById(AppIds.navigation_memberzone);
            }
            case 2: {
                return ((NyBottomNavigationView) this.view).findViewById(AppIds.navigation_search);
            }
            case 3: {
                return ((NyBottomNavigationView) this.view).findViewById(AppIds.navigation_shoppingcart);
            }
            case 4: {
                return ((NyBottomNavigationView) this.view).findViewById(AppIds.navigation_trace);
            }
            default: {
                throw null;
            }
        }
    }
}
