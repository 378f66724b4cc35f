package app.bff.model.scalar

/** A BFF date-time: milliseconds since the epoch. */
data class BffDateTime(val timeMillis: Long)
