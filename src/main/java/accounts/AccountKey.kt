package accounts

// A contacts account: the (type, name) pair that owns raw contacts and groups.
data class AccountKey(@JvmField val type: String, @JvmField val name: String) {

    // The map shape every reader of account maps uses: {"type", "name"}.
    fun toMap(): Map<String, Any?> = mapOf("type" to type, "name" to name)
}
