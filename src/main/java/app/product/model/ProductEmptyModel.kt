/*
 * List item with no data, so its type alone selects an empty row.
 */
package app.product.model

import app.salepage.ui.ItemModel

internal class ProductEmptyModel : ItemModel
