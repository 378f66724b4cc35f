package app.util

object Helpers {
    /** A module's part must be of the type the module promises. */
    @JvmStatic
    fun checkBuilderRequirement(instance: Any?, requirement: Class<*>) {
        if (!requirement.isInstance(instance)) {
            throw IllegalStateException("${requirement.canonicalName} must be set")
        }
    }
}
