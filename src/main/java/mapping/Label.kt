package mapping

// A row label: its kind (for example "mobile" or "custom") and, for custom labels, the label text.
// The type mappers turn it into the Android type column and custom label.
data class Label @JvmOverloads constructor(@JvmField val type: String, @JvmField val name: String? = null) {

    // The name is written only when set; fromJson reads the same shape back.
    fun toJson(): Map<String, Any?> = buildMap {
        put("type", type)
        // A null name is left out rather than written as null, so fromJson reads back null either
        // way.
        name?.let { put("name", it) }
    }

    companion object {
        /**
         * type must be a string, and a missing one throws; a missing or non-string name becomes
         * null.
         */
        @JvmStatic
        fun fromJson(map: Map<String, *>): Label = Label(map["type"] as String, map["name"] as? String)
    }
}
