/*
 * Returns a text view from a list product card each time it is invoked: the price for type 0, the
 * suggested price for type 1 and the title for type 2. Each is searched in the owner's root view
 * with no caching.
 */
package unnamed;

import android.widget.TextView;

import com.torlanix.category.ui.ListProductCardComponentView;

import app.announcement.AppIds;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListProductCardTextFinder extends Lambda implements Function0 {

    // Selects which text view of the card is looked up.
    public final int type;
    /**
     * The owner is expected to be a ListProductCardComponentView and is cast on each call.
     */
    public final Object owner;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return (TextView)((ListProductCardComponentView)this.owner).rootView.findViewById(AppIds.product_card_price);
            }
            case 1: {
                return (TextView)((ListProductCardComponentView)this.owner).rootView.findViewById(AppIds.product_card_suggest_price);
            }
            case 2: {
                return (TextView)((ListProductCardComponentView)this.owner).rootView.findViewById(AppIds.product_card_title);
            }
        }
        // Any other type throws a NullPointerException.
        throw null;
    }

    public ListProductCardTextFinder(int type, Object owner) {
        // The arity of 0 matches Function0's invoke, which takes no arguments.
        super(0);
        this.type = type;
        this.owner = owner;
    }
}
