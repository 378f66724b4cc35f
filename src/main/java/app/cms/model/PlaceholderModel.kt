/*
 * Empty list item type that carries no data, so only its type matters.
 */
package app.cms.model

import app.salepage.ui.ItemModel

internal class PlaceholderModel : ItemModel
