/*
 * Passes an item selection from a content list on to the listener held by an ItemViewHolder.
 * Selectors 0 through 5 all run identical code, so the selector only matters in rejecting values
 * outside that range, which throw a NullPointerException. The listener is read on each call rather
 * than stored, so a listener set or replaced on the holder after this object was built is still
 * used.
 */
package unnamed;

import app.core.module.content.model.SelectableItem;
import app.core.module.content.ui.list.callback.ItemListener;
import app.core.module.content.ui.list.holder.ItemViewHolder;
import app.core.module.content.ui.listener.OnItemSelectedListener;

public final class ForwardingCallback implements OnItemSelectedListener {
    public final int selector;
    public final Object holder;

	/**
	 * The holder is kept as Object and cast at each call, so a holder of another type fails only
	 * when a selection arrives.
	 */
	public ForwardingCallback(final int selector, final Object holder) {
	    super();
	    this.selector = selector;
	    this.holder = holder;
	}

	@Override
    public final void onItemSelected(SelectableItem it) {
	    final int selector = this.selector;
	    ItemListener listener;
	    switch (selector) {

            case 0: {
                // When the holder has no listener the selection is dropped without any error.
                listener = ((ItemViewHolder) this.holder).listener;
                if (listener != null) {
                    listener.onItemSelected(it);
                }
                break;
            }
            case 1: {
                listener = ((ItemViewHolder) this.holder).listener;
                if (listener != null) {
                    listener.onItemSelected(it);
                }
                break;
            }
            case 2: {
                listener = ((ItemViewHolder) this.holder).listener;
                if (listener != null) {
                    listener.onItemSelected(it);
                }
                break;
            }
            case 3: {
                listener = ((ItemViewHolder) this.holder).listener;
                if (listener != null) {
                    listener.onItemSelected(it);
                }
                break;
            }
            case 4: {
                listener = ((ItemViewHolder) this.holder).listener;
                if (listener != null) {
                    listener.onItemSelected(it);
                }
                break;
            }
            case 5: {
                listener = ((ItemViewHolder) this.holder).listener;
                if (listener != null) {
                    listener.onItemSelected(it);
                }
                break;
            }
            default: {
                throw null;
            }
        }
    }
}
