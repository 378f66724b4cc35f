/*
 * Runs when the detail screen's category row is tapped: it builds a shop category list for the
 * row's category id and opens it in the content holder activity.
 */
package app.announcement.salepage.detail;

import android.content.Context;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.category.TelreMexFragment;
import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import app.announcement.salepage.detail.model.ProductCategoryTreeModel;
import app.shop.base.ui.TelreMexType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The category row's tap: opens the sale page's shop category list. */
public class CategoryTreeCallback implements Function1<ProductCategoryTreeModel, Unit> {
    public final ProductSecondScreenFragment fragment;

    public CategoryTreeCallback(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ProductCategoryTreeModel model) {
        Context context = fragment.getContext();
        // A fragment detached from its activity has no context, so the tap then does nothing.
        if (context != null) {
            TelreMexFragment list = TelreMexFragment.newInstance(model.getShopCategoryId(), TelreMexType.Shop, null, null);
            // Only the new fragment's arguments, with its class, go into the holder activity's
            // intent.
            context.startActivity(ContentFragmentHolderActivity.intent(context, TelreMexFragment.class, list.getArguments()));
        }
        return Unit.INSTANCE;
    }
}
