/*
 * Finds one TextView of a SmallListProductCardComponentView under its root: selector 0 the price,
 * 1 the suggested price, 2 the title. Each result is checked non-null before the cast, so a layout
 * missing the id fails at once with a message naming the lookup instead of returning null; other
 * selectors throw a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torlanix.category.ui.SmallListProductCardComponentView;

import app.announcement.AppIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SmallListProductTextViewProvider extends Lambda implements Function0 {
    public final int selector;
    public final Object holder;

	public SmallListProductTextViewProvider(final int selector, final Object holder) {
	    super(0);
	    this.selector = selector;
	    this.holder = holder;
	}

	public final Object invoke() {
        View view;
        final int type = this.selector;
        switch (type) {
            case 0: {
                view = ((SmallListProductCardComponentView) this.holder).root.findViewById(AppIds.product_card_price);
                // The check comes before the cast, so a view that has the id but is not a TextView
                // passes it and fails at the cast instead.
                Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.product_card_price)");
                return (TextView) view;
            }
            case 1: {
                view = ((SmallListProductCardComponentView) this.holder).root.findViewById(AppIds.product_card_suggest_price);
                Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.product_card_suggest_price)");
                return (TextView) view;
            }
            case 2: {
                view = ((SmallListProductCardComponentView) this.holder).root.findViewById(AppIds.product_card_title);
                Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.product_card_title)");
                return (TextView) view;
            }
            default: {
                throw null;
            }
        }
    }
}
