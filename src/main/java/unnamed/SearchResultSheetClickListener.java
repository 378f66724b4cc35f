/*
 * Opens a bottom sheet from the search result screen, shown through the SearchResultFragment's
 * child fragment manager so the sheet is attached to that fragment. Selector 1 also wires the
 * order sheet to the fragment's order type listener and then hands it the current order type. Any
 * other selector throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.core.search.SearchSortOption;

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment;
import com.torlanix.search.result.SearchResultFragment;
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment;
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultSheetClickListener implements View.OnClickListener {
    public final int selector;
    public final Object host;

	public SearchResultSheetClickListener(final int selector, final Object host) {
	    super();
	    this.selector = selector;
	    this.host = host;
	}

	@Override
    public final void onClick(View view) {
	    final int selector = this.selector;
	    String orderType;
	    // 0 opens the filter sheet, 1 opens the order sheet
	    switch (selector) {
            case 0: {
                final NyBottomSheetDialogFragment searchFilterbottomSheet = new SearchFilterBottomSheetDialogFragment();
                FragmentManager childFragmentManager = ((SearchResultFragment) this.host).getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // "TagFilter" is the fragment tag under which the manager keeps this sheet.
                searchFilterbottomSheet.show(childFragmentManager, "TagFilter");
                break;
            }
            case 1: {
                // Each click builds a new sheet instance; the listener is attached before it is
                // shown.
                final OrderBottomSheetDialogFragment orderBottomSheet = new OrderBottomSheetDialogFragment(1, false);
                orderBottomSheet.setOrderTypeChangeListener(((SearchResultFragment) this.host).orderTypeChangeListener);
                FragmentManager childFragmentManager2 = ((SearchResultFragment) this.host).getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                orderBottomSheet.show(childFragmentManager2, "TagOrder");
                SearchSortOption layoutManagerHelper = ((SearchResultFragment) this.host).layoutManagerHelper;
                // When the helper is missing or has no order type, an empty string is passed, so
                // the sheet never receives null.
                if (layoutManagerHelper == null || (orderType = layoutManagerHelper.getOrderType()) == null) {
                    orderType = "";
                }
                // show() only commits a fragment transaction, so the sheet is not yet on screen
                // when the order type is set here.
                orderBottomSheet.setOrderType(orderType);
                break;

            }
            default: {
                throw null;
            }
        }
    }
}
