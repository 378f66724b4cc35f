/*
 * Maps a Promotion to a ProductApplicableActivityDetailModel built from the promotion and its
 * sale-page promotion label. Both selectors run the same conversion, and the two shared static
 * instances give callers ready-made mappers; any other selector throws a NullPointerException.
 */
package unnamed;

import com.torlanix.data.model.salepagev2info.Promotion;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import n0.w.b.l;
import n0.w.c.r;
import n0.w.c.t;

public final class PromotionDetailMapper extends t implements l {

    public static final PromotionDetailMapper zeroMapper = new PromotionDetailMapper(0);
    public static final PromotionDetailMapper oneMapper = new PromotionDetailMapper(1);

    public final int selector;

	public PromotionDetailMapper(final int selector) {
	    super(1);
	    this.selector = selector;
	}

	public final Object invoke(final Object promotion) {
        final int type = this.selector;
        switch (type) {
            case 0: {
                r.e(promotion, "it");
                // The argument must be a Promotion, since another type fails with
                // ClassCastException; the label is read fresh on every call.
                return new ProductApplicableActivityDetailModel((Promotion) promotion, ((Promotion) promotion).getSalePagePromotionLabel());
            }
            case 1: {
                r.e(promotion, "it");
                return new ProductApplicableActivityDetailModel((Promotion) promotion, ((Promotion) promotion).getSalePagePromotionLabel());
            }
            default: {
                throw null;
            }
        }
    }
}
