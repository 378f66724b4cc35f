/*
 * Opens the sale page of a tapped recommended product card, taking the id from the model's sale
 * page, as RelatedCallback does for related cards.
 */
package app.announcement.salepage.detail;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import app.product.model.ProductAwooModel;
import app.announcement.network.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A recommended product's card: a tap opens its product page. */
public class RelatedItemCallback implements Function1<ProductAwooModel, Unit> {
    public final ProductSecondScreenFragment fragment;

    public RelatedItemCallback(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ProductAwooModel model) {
        // The context is read at tap time and is null if the fragment has detached by then.
        CoroutineUtils.navigateToSalePage(fragment.getContext(), model.getSalePage().getSalePageId());
        return Unit.INSTANCE;
    }
}
