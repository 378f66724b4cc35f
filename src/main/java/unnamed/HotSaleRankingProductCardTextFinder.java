/*
 * Fetches one text view of a hot-sale ranking product card on demand. Type 0 gives the price, type
 * 1 the suggested price and type 2 the title, each found again in the owner's root view on every
 * call.
 */
package unnamed;

import android.widget.TextView;

import com.torlanix.module.hotsale.HotSaleRankingProductCardView;

import app.announcement.AppIds;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HotSaleRankingProductCardTextFinder extends Lambda implements Function0 {

    // Selects which text view of the card is looked up.
    public final int type;
    /**
     * The owner is cast to HotSaleRankingProductCardView inside invoke, so a wrong owner fails
     * only when invoked.
     */
    public final Object owner;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return (TextView)((HotSaleRankingProductCardView)this.owner).rootView.findViewById(AppIds.product_card_price);
            }
            case 1: {
                return (TextView)((HotSaleRankingProductCardView)this.owner).rootView.findViewById(AppIds.product_card_suggest_price);
            }
            case 2: {
                return (TextView)((HotSaleRankingProductCardView)this.owner).rootView.findViewById(AppIds.product_card_title);
            }
        }
        // A type outside 0 to 2 throws a NullPointerException.
        throw null;
    }

    public HotSaleRankingProductCardTextFinder(int type, Object owner) {
        // The arity of 0 matches the no-argument invoke of Function0.
        super(0);
        this.type = type;
        this.owner = owner;
    }
}
