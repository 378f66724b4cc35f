package app.announcement.salepage.cms.model

import app.salepage.ui.ItemModel

/** An empty row of this height in pixels. */
class SpaceModel(val height: Int) : ItemModel

/** The empty row under the last cards, of this height in pixels. */
class EmptyHeightModel(val height: Int) : ItemModel
