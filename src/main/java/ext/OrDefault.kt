package ext

/**
 * The value, or the given default when it is null.
 */
fun Int?.orDefault(default: Int): Int = this ?: default
