package i.a.y3.h0

import android.os.Bundle
import kotlin.reflect.KClass

/**
 * Lazily builds a fragment's arguments class from its argument bundle, through the class's static
 * fromBundle(Bundle), on first read; the bundle producer throws when the fragment has none.
 */
class e<Args : Any>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() = cached ?: run {
            val method = navArgsClass.java.getMethod("fromBundle", Bundle::class.java)
            @Suppress("UNCHECKED_CAST")
            (method.invoke(null, argumentProducer()) as Args).also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}
