/*
 * Marks a product review preview as expanded when its view is clicked. The view holder and the
 * review model captured at construction are passed to the holder's static markExpanded.
 */
package unnamed;

import android.view.View;

import app.product.model.ProductReviewPreviewModel;
import app.product.viewholder.ProductReviewViewHolder;

public final class DetailClickListener implements View.OnClickListener {

    public final int type;
    public final Object owner;
    /**
     * This is the review model to expand, cast to ProductReviewPreviewModel only when clicked.
     */
    public final Object detail;

    @Override
    public final void onClick(View view) {
        // Types 0 and 1 take the same path, and anything else throws a NullPointerException.
        switch (this.type) {
            case 0: {
                ProductReviewViewHolder.markExpanded((ProductReviewViewHolder)this.owner, (ProductReviewPreviewModel)this.detail);
                return;
            }
            case 1: {
                ProductReviewViewHolder.markExpanded((ProductReviewViewHolder)this.owner, (ProductReviewPreviewModel)this.detail);
                return;
            }
        }
        throw null;
    }

    public DetailClickListener(int type, Object owner, Object detail) {
        this.type = type;
        this.owner = owner;
        this.detail = detail;
    }
}
