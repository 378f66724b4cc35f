/*
 * Looks up one of the tag ChipGroups inside an AwooTagView's root, with the selector picking
 * which: 0 the looking-tag list, 1 the multi-line tag list, 2 the plain tag list. Each call
 * repeats the findViewById lookup, so nothing is cached; the view must be an AwooTagView, and
 * other selectors throw a NullPointerException.
 */
package unnamed;

import com.google.android.material.chip.ChipGroup;
import com.torlanix.category.ui.AwooTagView;

import app.announcement.AppIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AwooTagChipGroupProvider extends Lambda implements Function0 {
	public final int selector;
	public final Object view;

	public AwooTagChipGroupProvider(final int selector, final Object view) {
	    super(0);
	    this.selector = selector;
	    this.view = view;
	}

	public final Object invoke() {
        final int type = this.selector;
        switch (type) {
            case 0: {
                return (ChipGroup) ((AwooTagView) this.view).root.findViewById(AppIds.awoo_looking_tag_list);
            }
            case 1: {
                return (ChipGroup) ((AwooTagView) this.view).root.findViewById(AppIds.awoo_tag_list_multi_line);
            }
            case 2: {
                return (ChipGroup) ((AwooTagView) this.view).root.findViewById(AppIds.awoo_tag_list);
            }
            default: {
                throw null;
            }
        }
    }
}
