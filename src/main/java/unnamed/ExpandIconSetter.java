/*
 * Sets the expand icon text of an ExpandableHeader: selector 0 shows the down icon string and 1
 * the top icon string, and invoke returns Unit as Function0 requires. Other selectors throw a
 * NullPointerException.
 */
package unnamed;

import app.core.module.shoppingcart.IconStrings;
import app.core.module.shoppingcart.ui.cart.item.ExpandableHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExpandIconSetter extends Lambda implements Function0 {

	public final int selector;

	public final Object holder;

    public ExpandIconSetter(final int selector, final Object holder) {
        super(0);
        this.selector = selector;
        this.holder = holder;
    }

	public final Object invoke() {
	    final int type = this.selector;
	    switch (type) {
            case 0: {
                ((ExpandableHeader) this.holder).expandIcon.setText(IconStrings.icon_common_down);
                break;
            }
            case 1: {
                ((ExpandableHeader) this.holder).expandIcon.setText(IconStrings.icon_common_top);
                break;
            }
            default: {
                throw null;
            }
        }
        // Reached only after a valid case; the header is changed in place and nothing else is
        // returned.
        return Unit.INSTANCE;
    }
}
