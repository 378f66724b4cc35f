package app.announcement.salepage.text

import app.salepage.ui.ItemModel

class HeaderModel(val text: String) : ItemModel

class SimpleTextModel(val text: String) : ItemModel

/** A line of a bulleted list. */
class DottedTextModel(val text: String) : ItemModel
