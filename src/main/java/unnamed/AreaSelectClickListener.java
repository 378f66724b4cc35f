/*
 * Handles a tap on an entry of the area picker list, with the int selector choosing what the tap
 * means. Selector 0 treats the item as a city: it replaces the adapter's contents with that city's
 * areas, redraws the list and posts the city name through the adapter's view model. Selector 1
 * treats the item as an area and posts its id and its name as two separate events. Any other
 * selector throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.core.base.livedata.LiveEvent;
import app.core.retail.area.model.AreaItem;
import app.core.retail.area.model.CityItem;
import app.core.retail.area.ui.AreaIdSelected;
import app.core.retail.area.ui.AreaNameSelected;
import app.core.retail.area.ui.AreaSelectAdapter;
import app.core.retail.area.ui.AreaSelectViewModel;
import app.core.retail.area.ui.CityNameSelected;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AreaSelectClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; it must be 0 or 1 and must match the type of the item, a
     * CityItem for 0 and an AreaItem for 1.
     */
    public final int selector;
    public final Object adapter;
    public final Object item;

	public AreaSelectClickListener(final int selector, final Object adapter, final Object item) {
	    super();
	    this.selector = selector;
	    this.adapter = adapter;
	    this.item = item;
	}

	@Override
    public final void onClick(View view) {
        final int type = this.selector;
        switch (type) {
            default: {
                throw null;
            }
            case 0: {
                // A city was picked: switch the list to its areas
                final AreaSelectAdapter areaAdapter = (AreaSelectAdapter) this.adapter;
                areaAdapter.listType = AreaSelectAdapter.ListType.Area;
                // The areas are copied into a new mutable list, so later edits to the adapter's
                // items leave the city's own list untouched.
                areaAdapter.items = CollectionsKt.toMutableList(((CityItem) this.item).areas);
                ((AreaSelectAdapter) this.adapter).notifyDataSetChanged();
                AreaSelectViewModel viewModel = ((AreaSelectAdapter) this.adapter).viewModel;
                final String cityName = ((CityItem) this.item).cityName;
                // The name is checked non-null before anything is posted, so a city without a name
                // fails here instead of reaching observers.
                Intrinsics.checkNotNullExpressionValue(cityName, "cityName");
                ((LiveEvent) viewModel.cityNameEvent.getValue()).postValue(new CityNameSelected(cityName));
                break;
            }
            case 1: {
                AreaSelectViewModel viewModel = ((AreaSelectAdapter) this.adapter).viewModel;
                final AreaItem areaItem = (AreaItem) this.item;
                final int areaId = areaItem.areaId;
                final String areaName = areaItem.areaName;
                // As with the city, a null area name throws here, before either the id or the name
                // event is posted.
                Intrinsics.checkNotNullExpressionValue(areaName, "areaName");
                ((LiveEvent) viewModel.areaIdEvent.getValue()).postValue(new AreaIdSelected(areaId));
                ((LiveEvent) viewModel.areaNameEvent.getValue()).postValue(new AreaNameSelected(areaName));
                break;
            }
        }
    }
}
