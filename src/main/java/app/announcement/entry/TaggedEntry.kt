package app.announcement.entry

/** A value with its tag. */
data class TaggedEntry(val value: Int, val tag: String)
