/*
 * JSON element predicate that accepts every element, whatever its content.
 */
package app.shoppingcart.module

import com.google.gson.JsonElement

internal object AlwaysTrueJsonPredicate : (JsonElement) -> Boolean {
    override fun invoke(element: JsonElement): Boolean {
        return true
    }
}
