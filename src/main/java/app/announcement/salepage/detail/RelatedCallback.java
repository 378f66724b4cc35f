/*
 * Opens the sale page of a tapped related product card, taking the id from the card's sale page
 * and the context from the detail fragment.
 */
package app.announcement.salepage.detail;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import app.announcement.salepage.detail.model.ProductRelatedModel;
import app.announcement.network.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A related product's card: a tap opens its product page. */
public class RelatedCallback implements Function1<ProductRelatedModel, Unit> {
    public final ProductSecondScreenFragment fragment;

    public RelatedCallback(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ProductRelatedModel model) {
        // The context is read at tap time, so it is null once the fragment has detached.
        CoroutineUtils.navigateToSalePage(fragment.getContext(), model.getSalePage().getSalePageId());
        return Unit.INSTANCE;
    }
}
