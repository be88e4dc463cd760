package app.binder

/** Reads and writes the channel's JSON maps: plain values, nested objects and lists of objects. */
@Suppress("UNCHECKED_CAST")
object JsonFields {

    /** The value under key, or null when absent. */
    @JvmStatic
    fun <T> optValue(key: String, map: Map<String, *>): T? = map[key] as T?

    /** The nested map under key, parsed; null when absent or not a map. */
    @JvmStatic
    fun <T> getObject(map: Map<String, *>, key: String, parse: (Map<String, Any?>) -> T): T? =
        (map[key] as? Map<String, Any?>)?.let(parse)

    /** Every map of the list under key, parsed; an absent list gives an empty one. */
    @JvmStatic
    fun <T> getList(map: Map<String, *>, key: String, parse: (Map<String, Any?>) -> T): List<T> =
        (map[key] as? List<*>)?.map { parse(it as Map<String, Any?>) } ?: emptyList()

    /** Writes the list under key, each element turned into its JSON form. */
    @JvmStatic
    fun putList(target: MutableMap<String, Any?>, key: String, list: List<*>, transform: (Any?) -> Any?) {
        // This replaces any value under key; an empty list is written as an empty list, not
        // omitted.
        target[key] = list.map(transform)
    }
}
