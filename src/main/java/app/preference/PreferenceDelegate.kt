/*
 * Maps a property onto one SharedPreferences key. On reads, the runtime type of the default picks
 * the typed getter; on writes, the runtime type of the value picks the putter. SyncMode chooses
 * whether a write blocks.
 */
package app.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * How a write reaches the preferences file: apply() in the background, or commit() at once.
 */
enum class SyncMode {
    /**
     * apply() changes memory at once and writes to disk later, without waiting.
     */
    ASYNC,
    /**
     * commit() blocks until the write is done. Its success result is dropped.
     */
    SYNC
}

/**
 * A property kept in SharedPreferences under key; a missing key reads as the default, which a
 * provider gives anew on each read.
 */
class PreferenceDelegate<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultProvider: () -> T,
    private val syncMode: SyncMode = SyncMode.ASYNC
) : ReadWriteProperty<Any?, T> {

    /**
     * Uses a fixed default, so the same object comes back on every read of a missing key.
     */
    constructor(prefs: SharedPreferences, key: String, default: T) : this(prefs, key, { default })

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The default is built even when the key exists, because its type picks the getter.
        val default = defaultProvider()
        if (!prefs.contains(key)) return default
        // For example, a default of 0 uses getInt, and a stored value of another type makes
        // SharedPreferences throw ClassCastException. Sets are copied because the returned set
        // must not be changed.
        return when (default) {
            is String -> prefs.getString(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            is Set<*> -> HashSet(prefs.getStringSet(key, default as Set<String>)!!)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        // The type comes from the value, so a null value or an unlisted type such as Double throws
        // before anything is written.
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Set<*> -> editor.putStringSet(key, value as Set<String>)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        }
        if (syncMode == SyncMode.SYNC) editor.commit() else editor.apply()
    }
}
