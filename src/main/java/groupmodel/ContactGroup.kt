package groupmodel

import accounts.AccountKey

// A contact group: id, title, owning account and, when it was asked for, the member count.
data class ContactGroup(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val account: AccountKey?,
    @JvmField val contactCount: Int?
) {

    // The account and the count are left out when null.
    fun toMap(): Map<String, Any?> = buildMap {
        put("id", id)
        put("name", name)
        // Null is the only value left out; an account map or a count of 0 is still written.
        account?.let { put("account", it.toMap()) }
        contactCount?.let { put("contactCount", it) }
    }
}
