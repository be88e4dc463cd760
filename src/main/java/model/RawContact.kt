package model

import accounts.AccountKey

// One raw contact of a contact: its id, its sync source id and its account.
data class RawContact(
    @JvmField val rawContactId: String?,
    @JvmField val sourceId: String?,
    @JvmField val account: AccountKey?
)
