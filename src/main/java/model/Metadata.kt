package model

// What a loaded contact carries about its loading: the properties that were requested, and the
// maps ({"name", "type"}) of the accounts its raw contacts belong to.
data class Metadata(
    @JvmField val properties: Set<String>,
    @JvmField val accounts: List<Map<String, Any?>>
) {

    // The shape FieldExtractor's else branch reads back.
    fun toJson(): Map<String, Any?> = mapOf("properties" to properties.toList(), "accounts" to accounts)
}
