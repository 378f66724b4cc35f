/*
 * Finds one TextView of a CmsSmallProductComponentView's product card under its root: selector 0
 * the price, 1 the suggested price, 2 the title. The host is cast before the switch, so a host of
 * the wrong type fails with ClassCastException before the selector is checked; an unknown selector
 * throws a NullPointerException.
 */
package unnamed;

import android.widget.TextView;

import com.torlanix.cms.views.CmsSmallProductComponentView;

import app.announcement.AppIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CmsSmallProductTextViewProvider extends Lambda implements Function0 {
    public final int selector;
    public final Object view;

	public CmsSmallProductTextViewProvider(final int selector, final Object view) {
        super(0);
	    this.selector = selector;
	    this.view = view;
	}

	public final Object invoke() {
	    final int type = this.selector;
	    final CmsSmallProductComponentView componentView = (CmsSmallProductComponentView) this.view;
	    TextView textView;
	    switch (type) {
	        case 0: {
	            textView = (TextView) componentView.root.findViewById(AppIds.product_card_price);
                break;
            }
            case 1: {
                textView = (TextView) componentView.root.findViewById(AppIds.product_card_suggest_price);
                break;
            }
            case 2: {
                textView = (TextView) componentView.root.findViewById(AppIds.product_card_title);
                break;
            }
            default: {
                throw null;
            }
        }
        // No null check is made, so the caller gets null if the id is missing from the layout.
        return textView;
    }
}
