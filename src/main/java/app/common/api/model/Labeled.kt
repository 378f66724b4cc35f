package app.common.api.model

/** A model that shows as its label. */
interface Labeled
