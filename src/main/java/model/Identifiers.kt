package model

// How a contact is found again: its lookup key and the raw contacts it aggregates.
data class Identifiers(
    @JvmField val lookupKey: String?,
    @JvmField val rawContacts: List<RawContact>
)
