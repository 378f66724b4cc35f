package app.router.argument

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Puts a route's argument into its bundle and reads it out, by the argument's type. */
open class ArgumentSerializer(private val type: Class<*>) {
    open fun putArg(bundle: Bundle, key: String, value: Any?) {
        when (value) {
            null -> bundle.remove(key)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
        }
    }

    @Suppress("DEPRECATION")
    open fun getArg(bundle: Bundle, key: String): Any? = bundle.get(key)?.takeIf { type.isInstance(it) || type.isPrimitive }

    companion object {
        private val handled = listOf(String::class.java, Int::class.java, Integer::class.java, Long::class.java,
            java.lang.Long::class.java, Boolean::class.java, java.lang.Boolean::class.java, Parcelable::class.java, Serializable::class.java)

        /** The serializer of a type a bundle can hold; [ArgumentSerializerNull] for any other. */
        @JvmStatic
        fun getArgSerializer(type: Class<*>): ArgumentSerializer =
            if (handled.any { it.isAssignableFrom(type) }) ArgumentSerializer(type) else ArgumentSerializerNull
    }
}

/** A type no bundle can hold: nothing is put, and nothing is read. */
object ArgumentSerializerNull : ArgumentSerializer(Any::class.java) {
    override fun putArg(bundle: Bundle, key: String, value: Any?) = Unit
}
