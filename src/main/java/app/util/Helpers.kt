package app.util

object Helpers {
    /** A module's part must be of the type the module promises. */
    @JvmStatic
    fun checkBuilderRequirement(instance: Any?, requirement: Class<*>) {
        if (!requirement.isInstance(instance)) {
            throw IllegalStateException("${requirement.canonicalName} must be set")
        }
    }

    // cart (local store): removes, in place, the elements of a JSON array the predicate selects.
    @JvmStatic
    fun removeAll(array: com.google.gson.JsonArray, predicate: (com.google.gson.JsonElement) -> Boolean) {
        val iterator = array.iterator()
        while (iterator.hasNext()) {
            if (predicate(iterator.next())) {
                iterator.remove()
            }
        }
    }
}
