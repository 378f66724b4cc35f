package app.tracking

import i.a.f.d.pagetype.SalePageType

/** What an info module detail tracks: its data and its kind. */
class DetailTracker(val data: Any, val type: SalePageType)
