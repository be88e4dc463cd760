package model

// Links a row to its stored data row: the row's _id and the raw contact that owns it. Rows sent
// back for an update must keep it, or the update cannot find its row.
data class DataId(@JvmField val id: String? = null, @JvmField val secondaryId: String? = null) {

    // Null ids are left out; fromJson reads the same shape back.
    fun toJson(): Map<String, Any?> = buildMap {
        // The field is secondaryId, but its key is "rawContactId"; fromJson reads the same keys.
        id?.let { put("dataId", it) }
        secondaryId?.let { put("rawContactId", it) }
    }

    companion object {
        /**
         * A value that is not a String, such as a number, reads as null instead of throwing.
         */
        @JvmStatic
        fun fromJson(map: Map<String, Any?>): DataId = DataId(map["dataId"] as? String, map["rawContactId"] as? String)
    }
}
