package app.core.retail.area.ui

import androidx.lifecycle.ViewModel
import app.core.base.livedata.LiveEvent

class CityNameSelected(val cityName: String)

class AreaIdSelected(val areaId: Int)

class AreaNameSelected(val areaName: String)

/** What the city and area list reports: the city picked, then the area's id and name. */
class AreaSelectViewModel : ViewModel() {
    @JvmField
    val cityNameEvent: Lazy<LiveEvent<CityNameSelected>> = lazy { LiveEvent<CityNameSelected>() }

    @JvmField
    val areaIdEvent: Lazy<LiveEvent<AreaIdSelected>> = lazy { LiveEvent<AreaIdSelected>() }

    @JvmField
    val areaNameEvent: Lazy<LiveEvent<AreaNameSelected>> = lazy { LiveEvent<AreaNameSelected>() }
}
