/*
 * Supplies a function that creates a throwable of a given class from another throwable, computed
 * once per class.
 */
package app.concurrency

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@IgnoreJRERequirement
internal object JvmConstructorFactory : ConstructorFactory() {
    /**
     * ClassValue stores the computed function per class, so later gets reuse it.
     */
    private val cache = object : ClassValue<(Throwable) -> Throwable>() {
        @Suppress("UNCHECKED_CAST")
        override fun computeValue(type: Class<*>): (Throwable) -> Throwable =
            (type as Class<out Throwable>).throwableConstructor()
    }

    override fun buildConstructor(clz: Class<out Throwable>): (Throwable) -> Throwable {
        return cache.get(clz)
    }
}
