package model

import app.camera.FieldExtractor

// A contact as the plug-in sends and receives it.
data class Contact(
    @JvmField val id: String? = null,
    @JvmField val displayName: String? = null,
    @JvmField val photo: Photo? = null,
    @JvmField val name: ContactName? = null,
    @JvmField val phones: List<PhoneRow> = emptyList(),
    @JvmField val emails: List<EmailRow> = emptyList(),
    @JvmField val addresses: List<AddressRow> = emptyList(),
    @JvmField val organizations: List<OrganizationRow> = emptyList(),
    @JvmField val websites: List<WebsiteRow> = emptyList(),
    @JvmField val socialMedia: List<SocialMediaRow> = emptyList(),
    @JvmField val events: List<EventRow> = emptyList(),
    @JvmField val relations: List<RelationRow> = emptyList(),
    @JvmField val notes: List<NoteRow> = emptyList(),
    @JvmField val androidInfo: AndroidInfo? = null,
    @JvmField val metadata: Metadata? = null
) {

    // Java's form of Contact(id, displayName, phones = phones): the mask marks the parameters left
    // at their defaults (bit 0 id, bit 1 displayName, bit 4 phones).
    constructor(id: String?, displayName: String?, phones: List<PhoneRow>, mask: Int) : this(
        if (mask and 1 != 0) null else id,
        if (mask and 2 != 0) null else displayName,
        phones = if (mask and 16 != 0) emptyList() else phones
    )

    // The keys ContactJsonParser reads. Null values are left out; the row lists are always written.
    fun toMap(): Map<String, Any?> = buildMap {
        id?.let { put("id", it) }
        displayName?.let { put("displayName", it) }
        photo?.let { put("photo", it.toJson()) }
        name?.let { put("name", FieldExtractor(13)(it)) }
        // Every row list is written even when empty, so a reader always finds each list key.
        put("phones", phones.map { it.toMap() })
        put("emails", emails.map(FieldExtractor(15)))
        put("addresses", addresses.map(FieldExtractor(16)))
        put("organizations", organizations.map(FieldExtractor(17)))
        put("websites", websites.map(FieldExtractor(18)))
        // The key is "socialMedias", although the field is named socialMedia.
        put("socialMedias", socialMedia.map(FieldExtractor(19)))
        put("events", events.map(FieldExtractor(20)))
        put("relations", relations.map(FieldExtractor(21)))
        put("notes", notes.map(FieldExtractor(22)))
        // The Android values go under "android", not "androidInfo".
        androidInfo?.let { put("android", FieldExtractor(14)(it)) }
        metadata?.let { put("metadata", it.toJson()) }
    }
}
