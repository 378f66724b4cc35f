package app.util

/** Opens the sale page's product page (the router's "salePage" route); the info module's products. */
fun openSalePage(context: android.content.Context?, salePageId: Int): Boolean =
    app.announcement.network.CoroutineUtils.navigateToSalePage(context, salePageId)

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
