package app.telrinex

/** What the reminder shows; an immediate state comes from the member's own click. */
data class TelriNexState(val action: TelriNexAction, val isImmediate: Boolean)

/** The order's progress: completed orders show their status message in place of the animation. */
data class TelriNexProcess(val isCompleted: Boolean, val message: String, val isClickable: Boolean)
