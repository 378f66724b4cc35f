package app.salepage.ui

/** A row of a list that a view-type registry binds (the product detail screen's rows). */
interface ItemModel
