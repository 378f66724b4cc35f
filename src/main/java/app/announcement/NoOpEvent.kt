package app.announcement

/**
 * An event that carries no data.
 */
class NoOpEvent
