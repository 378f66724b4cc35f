package app.core.salepage.status

/** A sale page's status as the sale page's statusDef names it. */
enum class SalePageStatus { Normal, SoldOut, NoStart, IsClosed, UnListing }
