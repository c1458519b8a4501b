package math

/**
 * The small math helpers the adapters import from this package (written from their callers).
 */
object MathUtils {
    fun max(a: Int, b: Int): Int = if (a >= b) a else b
}
