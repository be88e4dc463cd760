@file:JvmName("ContactRowReader")

package app.binder

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import contact.builder.ContactBuilder
import contact.cursor.optLong
import contact.cursor.optString
import mapping.AddressTypeMapper
import mapping.EmailTypeMapper
import mapping.EventTypeMapper
import mapping.PhoneTypeMapper
import mapping.RelationTypeMapper
import mapping.SocialMediaTypeMapper
import mapping.WebsiteTypeMapper
import model.AddressRow
import model.ContactName
import model.DataId
import model.EmailRow
import model.EventRow
import model.NoteRow
import model.OrganizationRow
import model.PhoneRow
import model.Photo
import model.RelationRow
import model.SocialMediaRow
import model.WebsiteRow

/**
 * Copies the contact-table columns of ContactsProjections.getContactColumns into the builder;
 * each optional column is read only when its property was requested.
 */
@JvmName("read")
fun Cursor.readContactRow(properties: Set<String>, builder: ContactBuilder) {
    // The display name is read on every call; the other columns are read only when their property
    // is named.
    builder.displayName = optString(Contacts.DISPLAY_NAME)
    // Stored as 0 or 1; only 1 counts as starred, and an absent column gives null rather than
    // false.
    if ("favorite" in properties) builder.starred = optLong(Contacts.STARRED)?.let { it == 1L }
    if ("ringtone" in properties) builder.customRingtone = optString(Contacts.CUSTOM_RINGTONE)
    if ("sendToVoicemail" in properties) builder.sendToVoicemail = optLong(Contacts.SEND_TO_VOICEMAIL)?.let { it == 1L }
    if ("timestamp" in properties) builder.lastUpdated = optLong(Contacts.CONTACT_LAST_UPDATED_TIMESTAMP)
    if ("identifiers" in properties) builder.lookupKey = optString(Contacts.LOOKUP_KEY)
}

/**
 * Adds the Data row under the cursor (columns of ContactsProjections.dataColumns) to the
 * builder, by its mimetype, when its property was requested. Each row keeps its _id and
 * raw_contact_id as its data id; name and nickname fill the one name, a photo the one photo.
 */
fun Cursor.readDataRow(properties: Set<String>, builder: ContactBuilder) {
    // Both ids stay strings here; DeleteBuilder parses the id back to a number when deleting.
    val dataId = DataId(optString(Data._ID), optString(Data.RAW_CONTACT_ID))
    // Any non-zero value counts as primary; an absent column gives null.
    val primary = optLong(Data.IS_PRIMARY)?.let { it != 0L }
    // Type codes come back as Long; a missing code stays null for the mappers.
    fun code(column: String) = optLong(column)?.toInt()
    when (optString(Data.MIMETYPE)) {
        // This carries over a nickname from a Nickname row read earlier, so either row order gives
        // the full name.
        CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> if ("name" in properties) {
            builder.name = ContactName(
                optString(CommonDataKinds.StructuredName.GIVEN_NAME),
                optString(CommonDataKinds.StructuredName.FAMILY_NAME),
                optString(CommonDataKinds.StructuredName.MIDDLE_NAME),
                optString(CommonDataKinds.StructuredName.PREFIX),
                optString(CommonDataKinds.StructuredName.SUFFIX),
                builder.name?.nickname,
                optString(CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME),
                optString(CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME),
                optString(CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME),
                dataId
            )
        }
        CommonDataKinds.Nickname.CONTENT_ITEM_TYPE -> if ("name" in properties) {
            // This starts an empty name when the Nickname row comes first; the StructuredName row
            // then keeps this nickname.
            builder.name = (builder.name ?: ContactName()).copy(nickname = optString(CommonDataKinds.Nickname.NAME))
        }
        CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> if ("phone" in properties) {
            // Rows without a number are skipped, as are rows without an address, URL, handle,
            // relation name or note below.
            optString(CommonDataKinds.Phone.NUMBER)?.let {
                builder.phones.add(PhoneRow(it, optString(CommonDataKinds.Phone.NORMALIZED_NUMBER), primary,
                    PhoneTypeMapper.label(code(CommonDataKinds.Phone.TYPE), optString(CommonDataKinds.Phone.LABEL)), dataId))
            }
        }
        CommonDataKinds.Email.CONTENT_ITEM_TYPE -> if ("email" in properties) {
            optString(CommonDataKinds.Email.ADDRESS)?.let {
                builder.emails.add(EmailRow(it,
                    EmailTypeMapper.label(code(CommonDataKinds.Email.TYPE), optString(CommonDataKinds.Email.LABEL)), primary, dataId))
            }
        }
        CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> if ("address" in properties) {
            builder.addresses.add(AddressRow(
                AddressTypeMapper.label(code(CommonDataKinds.StructuredPostal.TYPE), optString(CommonDataKinds.StructuredPostal.LABEL)),
                optString(CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS),
                optString(CommonDataKinds.StructuredPostal.STREET),
                optString(CommonDataKinds.StructuredPostal.POBOX),
                optString(CommonDataKinds.StructuredPostal.NEIGHBORHOOD),
                optString(CommonDataKinds.StructuredPostal.CITY),
                optString(CommonDataKinds.StructuredPostal.REGION),
                optString(CommonDataKinds.StructuredPostal.POSTCODE),
                optString(CommonDataKinds.StructuredPostal.COUNTRY),
                dataId
            ))
        }
        CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> if ("organization" in properties) {
            builder.organizations.add(OrganizationRow(
                optString(CommonDataKinds.Organization.COMPANY),
                optString(CommonDataKinds.Organization.TITLE),
                optString(CommonDataKinds.Organization.DEPARTMENT),
                optString(CommonDataKinds.Organization.JOB_DESCRIPTION),
                optString(CommonDataKinds.Organization.SYMBOL),
                optString(CommonDataKinds.Organization.PHONETIC_NAME),
                optString(CommonDataKinds.Organization.OFFICE_LOCATION),
                dataId
            ))
        }
        CommonDataKinds.Website.CONTENT_ITEM_TYPE -> if ("website" in properties) {
            optString(CommonDataKinds.Website.URL)?.let {
                builder.websites.add(WebsiteRow(it,
                    WebsiteTypeMapper.label(code(CommonDataKinds.Website.TYPE), optString(CommonDataKinds.Website.LABEL)), dataId))
            }
        }
        CommonDataKinds.Im.CONTENT_ITEM_TYPE -> if ("socialMedia" in properties) {
            optString(CommonDataKinds.Im.DATA)?.let {
                builder.socialMedias.add(SocialMediaRow(it,
                    SocialMediaTypeMapper.label(code(CommonDataKinds.Im.PROTOCOL), optString(CommonDataKinds.Im.CUSTOM_PROTOCOL)), dataId))
            }
        }
        CommonDataKinds.Event.CONTENT_ITEM_TYPE -> if ("event" in properties) {
            // Stored as "yyyy-MM-dd", or "--MM-dd" without a year.
            val parts = optString(CommonDataKinds.Event.START_DATE)?.removePrefix("--")?.split("-")
            // For example, "1990-05-17" gives [1990, 5, 17] and "--05-17" gives [5, 17]. Any
            // non-numeric part or wrong part count drops the row.
            val numbers = parts?.map { it.toIntOrNull() }
            if (numbers != null && numbers.size in 2..3 && numbers.all { it != null }) {
                // Month and day are always the last two numbers; a year exists only with three
                // parts.
                builder.events.add(EventRow(if (numbers.size == 3) numbers[0] else null, numbers[numbers.size - 2]!!, numbers.last()!!,
                    EventTypeMapper.label(code(CommonDataKinds.Event.TYPE), optString(CommonDataKinds.Event.LABEL)), dataId))
            }
        }
        CommonDataKinds.Relation.CONTENT_ITEM_TYPE -> if ("relation" in properties) {
            optString(CommonDataKinds.Relation.NAME)?.let {
                builder.relations.add(RelationRow(it,
                    RelationTypeMapper.label(code(CommonDataKinds.Relation.TYPE), optString(CommonDataKinds.Relation.LABEL)), dataId))
            }
        }
        CommonDataKinds.Note.CONTENT_ITEM_TYPE -> if ("note" in properties) {
            optString(CommonDataKinds.Note.NOTE)?.let { builder.notes.add(NoteRow(it, dataId)) }
        }
        CommonDataKinds.Photo.CONTENT_ITEM_TYPE -> if ("photoThumbnail" in properties) {
            // The index is -1 when the projection lacks the column, so the check guards getBlob.
            val index = getColumnIndex(CommonDataKinds.Photo.PHOTO)
            if (index >= 0 && !isNull(index)) {
                val thumbnail = Photo(thumbnail = getBlob(index), dataId = dataId)
                // A photo already on the builder is merged with this thumbnail rather than
                // replaced.
                builder.photo = builder.photo?.merge(thumbnail) ?: thumbnail
            }
        }
    }
}

/** The non-null values of one column over every row of the query; no cursor gives an empty list. */
fun ContentResolver.queryColumnValues(
    uri: Uri,
    column: String,
    projection: Array<String>,
    selection: String?,
    selectionArgs: Array<String>?
): List<String> =
    query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
        buildList { while (cursor.moveToNext()) cursor.optString(column)?.let { add(it) } }
    } ?: emptyList()
