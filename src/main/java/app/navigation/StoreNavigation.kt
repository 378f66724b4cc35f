package app.navigation

/** The retail store pages' transitions. */
object StoreNavigation {
    enum class Direction(val value: Int) {
        Back(TransitionType.Back.value)
    }
}
