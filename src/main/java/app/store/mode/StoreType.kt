/*
 * Store types, where each value string equals its constant's name.
 */
package app.store.mode

enum class StoreType(val value: String) {
    PxRetailStore("PxRetailStore"),
    None("None");

    companion object
}
