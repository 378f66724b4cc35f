package app.core.product

/** A row of the product page's first-screen list (its adapter's items). */
interface ProductItem
