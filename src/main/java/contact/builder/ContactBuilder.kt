package contact.builder

import android.content.ContentResolver
import model.AddressRow
import model.AndroidInfo
import model.Contact
import model.ContactName
import model.EmailRow
import model.EventRow
import model.Identifiers
import model.Metadata
import model.NoteRow
import model.OrganizationRow
import model.PhoneRow
import model.Photo
import model.RawContact
import model.RelationRow
import model.SocialMediaRow
import model.WebsiteRow

// Collects a contact's values while its cursor rows are read, then builds the Contact.
class ContactBuilder(@JvmField val id: String) {
    @JvmField var displayName: String? = null
    @JvmField var photo: Photo? = null
    @JvmField var name: ContactName? = null
    /**
     * build copies each list with toList, so rows added after build do not reach the built
     * Contact.
     */
    @JvmField val phones: MutableList<PhoneRow> = mutableListOf()
    @JvmField val emails: MutableList<EmailRow> = mutableListOf()
    @JvmField val addresses: MutableList<AddressRow> = mutableListOf()
    @JvmField val organizations: MutableList<OrganizationRow> = mutableListOf()
    @JvmField val websites: MutableList<WebsiteRow> = mutableListOf()
    @JvmField val socialMedias: MutableList<SocialMediaRow> = mutableListOf()
    @JvmField val events: MutableList<EventRow> = mutableListOf()
    @JvmField val relations: MutableList<RelationRow> = mutableListOf()
    @JvmField val notes: MutableList<NoteRow> = mutableListOf()
    /**
     * These stay null when unset and reach AndroidInfo as they are, not as false or zero.
     */
    @JvmField var starred: Boolean? = null
    @JvmField var customRingtone: String? = null
    @JvmField var sendToVoicemail: Boolean? = null
    @JvmField var lastUpdated: Long? = null
    /**
     * lookupKey and identifiers reach the Contact only when "identifiers" is among the requested
     * properties; otherwise build drops them.
     */
    @JvmField var lookupKey: String? = null
    @JvmField val identifiers: MutableList<RawContact> = mutableListOf()
    // Account maps ({"type", "name"}) of the contact's raw contacts.
    @JvmField var accounts: List<Any?> = emptyList()

    // The metadata holds exactly the requested properties, which updates compare and reload with.
    // Identifiers are filled only when "identifiers" was requested.
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun build(properties: Set<String>, cr: ContentResolver?): Contact = Contact(
        id = id,
        displayName = displayName,
        photo = photo,
        name = name,
        phones = phones.toList(),
        emails = emails.toList(),
        addresses = addresses.toList(),
        organizations = organizations.toList(),
        websites = websites.toList(),
        socialMedia = socialMedias.toList(),
        events = events.toList(),
        relations = relations.toList(),
        notes = notes.toList(),
        androidInfo = AndroidInfo(
            starred = starred,
            ringtone = customRingtone,
            sendToVoicemail = sendToVoicemail,
            lastUpdatedTimestamp = lastUpdated,
            identifiers = if ("identifiers" in properties) Identifiers(lookupKey, identifiers.toList()) else null
        ),
        metadata = Metadata(properties = properties, accounts = accounts as List<Map<String, Any?>>)
    )
}
