/*
 * Stores a value of any type Gson can map by turning it into JSON and back through a string
 * PreferenceDelegate. type tells Gson what to build on each read.
 */
package app.preference

import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept as JSON in a string preference.
 */
class GsonPreference<T>(
    private val json: PreferenceDelegate<String>,
    private val type: Type
) : ReadWriteProperty<Any?, T> {
    private val gson = Gson()

    /**
     * Each read parses again, and nothing is cached.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = gson.fromJson(json.getValue(thisRef, property), type)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = json.setValue(thisRef, property, gson.toJson(value))
}
