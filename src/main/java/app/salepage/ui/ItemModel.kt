package app.salepage.ui

/** A row model of the sale page's lists; each kind is bound by the view holder registered for it. */
interface ItemModel
