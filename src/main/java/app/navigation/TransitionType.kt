package app.navigation

/** How a screen slides in; Back slides it in from the left, as when going back. */
enum class TransitionType(val value: Int) {
    Back(1);

    companion object {
        /** Applies the transition of [value] to the activity just started from [activity]. */
        fun apply(activity: android.app.Activity, value: Int) {
            if (value == Back.value) activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        }
    }
}
