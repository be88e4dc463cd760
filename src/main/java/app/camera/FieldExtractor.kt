/*
 * Dispatches one callable object on an integer kind to one of many small functions. Kinds 0–4
 * report a failed Outcome to ErrorLog under a fixed label, and 5–9 are small adapters and a
 * predicate. Kinds 10–22 turn contact model objects into string-keyed maps, and 23 onward rebuild
 * model objects from such maps. Some kinds nest others: 14 converts identifiers with kind 10,
 * which hands kind 11 to JsonFields.putList for each raw contact, and 28 reads raw contacts with
 * kind 12 through JsonFields.getList. Only kind is stored, so one instance can serve any number of
 * calls.
 */
package app.camera

import android.util.Base64
import accounts.AccountKey as Account
import app.binder.JsonFields
import common.LibraryInterface
import common.LibrarySubinterface
import common.VoidResult
import mapping.Label
import model.AddressRow
import model.AndroidInfo
import model.ContactName
import model.DataId
import model.EmailRow
import model.EventRow
import model.Identifiers
import model.Metadata
import model.NoteRow
import model.OrganizationRow
import model.Photo
import model.RawContact
import model.RelationRow
import model.SocialMediaRow
import model.WebsiteRow

// Holds many small one-argument callbacks; kind selects which one runs.
class FieldExtractor(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The ErrorLog argument is not stored; kinds 0–4 report through ErrorLog.report whichever
     * constructor was used.
     */
    constructor(errorLog: ErrorLog, kind: Int) : this(kind)

    /**
     * The suppression covers the casts of map values to typed maps, which cannot be checked at run
     * time. Any input of the wrong type fails at the first cast in its branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (kind) {
        // Kinds 0–4 share one shape: a successful outcome is ignored, and a failed one has its
        // error reported with the label. Both cases return null. A failed outcome whose error is
        // null throws at the !! instead of reporting.
        0 -> {
            val outcome = o as Outcome
            if (outcome.failed) ErrorLog.report("Analyzer.analyze", outcome.error!!)
            null
        }
        1 -> {
            val outcome = o as Outcome
            if (outcome.failed) ErrorLog.report("DeviceOrientationManager.onDeviceOrientationChanged", outcome.error!!)
            null
        }
        2 -> {
            val outcome = o as Outcome
            if (outcome.failed) ErrorLog.report("Observer.onChanged", outcome.error!!)
            null
        }
        3 -> {
            val outcome = o as Outcome
            if (outcome.failed) ErrorLog.report("SystemServicesManager.onCameraError", outcome.error!!)
            null
        }
        4 -> {
            val outcome = o as Outcome
            if (outcome.failed) ErrorLog.report("VideoRecordEventListener.onEvent", outcome.error!!)
            null
        }
        // The nullable cast accepts null, and the result is always the same VoidResult.INSTANCE.
        5 -> {
            o as Void?
            VoidResult.INSTANCE
        }
        // Gives null rather than throwing when the value is not a LibrarySubinterface; input that
        // is not a LibraryInterface still throws.
        6 -> (o as LibraryInterface) as? LibrarySubinterface
        // True when o + 1 is a multiple of 100: 99 gives 100 and true, 100 gives 101 and false,
        // and -1 gives 0 and true.
        7 -> ((o as Int) + 1) % 100 == 0
        // Kinds 8 and 9 only check the input type, then return the same constant string for any
        // value.
        8 -> {
            o as Long
            "?"
        }
        9 -> {
            o as String
            "?"
        }
        // Builds the identifiers map: lookupKey is written only when non-null, and the raw
        // contacts list goes through JsonFields.putList with a kind 11 converter.
        10 -> {
            val identifiers = o as Identifiers
            buildMap<String, Any?> {
                identifiers.lookupKey?.let { put("lookupKey", it) }
                JsonFields.putList(this, "rawContacts", identifiers.rawContacts, FieldExtractor(11))
            }
        }
        11 -> {
            val rawContact = o as RawContact
            buildMap<String, Any?> {
                // Each raw contact key is left out when its value is null, and the account is
                // nested as its own toMap form.
                rawContact.rawContactId?.let { put("rawContactId", it) }
                rawContact.sourceId?.let { put("sourceId", it) }
                rawContact.account?.let { put("account", it.toMap()) }
            }
        }
        // Reverses kind 11. Missing or non-string ids become null rather than throwing. An account
        // is kept only when both name and type are non-empty strings, so a name of "a" with a type
        // of "" gives a null account.
        12 -> {
            val map = o as Map<String, Any?>
            val accountMap = map["account"] as? Map<String, Any?>
            val account = accountMap?.let {
                val name = it["name"] as? String
                val type = it["type"] as? String
                if (name.isNullOrEmpty() || type.isNullOrEmpty()) null else Account(type = type, name = name)
            }

            RawContact(
                rawContactId = map["rawContactId"] as? String,
                sourceId = map["sourceId"] as? String,
                account = account
            )
        }
        // Every name part is optional and none is written as null; dataId goes under the
        // "metadata" key in its toJson form.
        13 -> {
            val name = o as ContactName
            val json = mutableMapOf<String, Any>()
            name.first?.let { json["first"] = it }
            name.middle?.let { json["middle"] = it }
            name.last?.let { json["last"] = it }
            name.prefix?.let { json["prefix"] = it }
            name.suffix?.let { json["suffix"] = it }
            name.phoneticFirst?.let { json["phoneticFirst"] = it }
            name.phoneticMiddle?.let { json["phoneticMiddle"] = it }
            name.phoneticLast?.let { json["phoneticLast"] = it }
            name.nickname?.let { json["nickname"] = it }
            name.dataId?.let { json["metadata"] = it.toJson() }
            json
        }
        14 -> {
            val info = o as AndroidInfo
            buildMap<String, Any?> {
                info.starred?.let { put("isFavorite", it) }
                info.ringtone?.let { put("customRingtone", it) }
                info.sendToVoicemail?.let { put("sendToVoicemail", it) }
                info.lastUpdatedTimestamp?.let { put("lastUpdatedTimestamp", it) }
                val identifiers = info.identifiers
                val identifiersToJson = FieldExtractor(10)
                // Identifiers are converted by kind 10 only when present, so the key is absent
                // rather than null otherwise.
                if (identifiers != null) put("identifiers", identifiersToJson(identifiers))
                info.debugData?.let { put("debugData", it) }
            }
        }
        15 -> {
            val email = o as EmailRow
            // "address" and "label" are always written, even when address is null, while
            // "isPrimary" and "metadata" appear only when set.
            val json = mutableMapOf<String, Any?>("address" to email.address, "label" to email.label.toJson())
            email.primary?.let { json["isPrimary"] = it }
            email.dataId?.let { json["metadata"] = it.toJson() }
            json
        }
        16 -> {
            val address = o as AddressRow
            // Only the label is written unconditionally; each address part is added only when
            // non-null.
            val json = mutableMapOf<String, Any?>("label" to address.label.toJson())
            address.formatted?.let { json["formatted"] = it }
            address.street?.let { json["street"] = it }
            address.city?.let { json["city"] = it }
            address.state?.let { json["state"] = it }
            address.postalCode?.let { json["postalCode"] = it }
            address.country?.let { json["country"] = it }
            address.poBox?.let { json["poBox"] = it }
            address.neighborhood?.let { json["neighborhood"] = it }
            address.dataId?.let { json["metadata"] = it.toJson() }
            json
        }
        17 -> {
            val organization = o as OrganizationRow
            val json = mutableMapOf<String, Any>()
            organization.name?.let { json["name"] = it }
            organization.jobTitle?.let { json["jobTitle"] = it }
            organization.departmentName?.let { json["departmentName"] = it }
            organization.phoneticName?.let { json["phoneticName"] = it }
            organization.jobDescription?.let { json["jobDescription"] = it }
            organization.symbol?.let { json["symbol"] = it }
            organization.officeLocation?.let { json["officeLocation"] = it }
            organization.dataId?.let { json["metadata"] = it.toJson() }
            json
        }
        18 -> {
            val website = o as WebsiteRow
            // Kinds 18, 19, 21 and 22 share a pattern: the main value and any label are always
            // written, and "metadata" only when a dataId exists.
            val json = mutableMapOf<String, Any?>("url" to website.url, "label" to website.label.toJson())
            website.dataId?.let { json["metadata"] = it.toJson() }
            json
        }
        19 -> {
            val socialMedia = o as SocialMediaRow
            val json = mutableMapOf<String, Any?>("username" to socialMedia.username, "label" to socialMedia.label.toJson())
            socialMedia.dataId?.let { json["metadata"] = it.toJson() }
            json
        }
        20 -> {
            val event = o as EventRow
            // Month, day and label are always present; year is added only when known, so an event
            // without a year has no "year" key at all.
            val json = mutableMapOf<String, Any?>(
                "month" to event.month,
                "day" to event.day,
                "label" to event.label.toJson()
            )
            event.year?.let { json["year"] = it }
            event.dataId?.let { json["metadata"] = it.toJson() }
            json
        }
        21 -> {
            val relation = o as RelationRow
            val json = mutableMapOf<String, Any?>("name" to relation.name, "label" to relation.label.toJson())
            relation.dataId?.let { json["metadata"] = it.toJson() }
            json
        }
        22 -> {
            val note = o as NoteRow
            val json = mutableMapOf<String, Any?>("note" to note.note)
            note.dataId?.let { json["metadata"] = it.toJson() }
            json
        }
        23 -> {
            val map = o as Map<String, Any>
            val thumbnailB64 = map["thumbnail"] as? String
            val fullSizeB64 = map["fullSize"] as? String
            val metadataMap = map["metadata"] as? Map<String, Any?>

            // Each image is decoded with Base64.DEFAULT on its own. A malformed string makes just
            // that field null instead of failing the whole Photo, and a missing or non-string key
            // also gives null.
            Photo(
                thumbnail = thumbnailB64?.let { try { Base64.decode(it, Base64.DEFAULT) } catch (e: IllegalArgumentException) { null } },
                fullSize = fullSizeB64?.let { try { Base64.decode(it, Base64.DEFAULT) } catch (e: IllegalArgumentException) { null } },
                dataId = metadataMap?.let { DataId.fromJson(it) }
            )
        }
        24 -> {
            val map = o as Map<String, Any>
            // The username is required: the cast throws if the key is missing or not a string. A
            // missing label throws IllegalArgumentException, while metadata is optional through
            // JsonFields.getObject.
            val userName = map["username"] as String
            val labelMap = map["label"] as? Map<String, Any>
                ?: throw IllegalArgumentException("Missing " + "label")
            val label = Label.fromJson(labelMap)
            val metadata = JsonFields.getObject(map, "metadata", DataId.Companion::fromJson)
            SocialMediaRow(
                username = userName,
                label = label,
                dataId = metadata
            )
        }
        25 -> {
            val map = o as Map<String, Any>
            // Year stays null when missing or not an Int. Month and day fall back to 1, so
            // {"month": "3"} or a Long month both give month 1.
            val year = map["year"]?.let { it as? Int }
            val month = map["month"]?.let { it as? Int } ?: 1
            val day = map["day"]?.let { it as? Int } ?: 1
            val labelMap = map["label"] as? Map<String, Any>
                ?: throw IllegalArgumentException("Missing " + "label")
            val label = Label.fromJson(labelMap)
            val metadata = JsonFields.getObject(map, "metadata", DataId.Companion::fromJson)
            EventRow(
                year = year,
                month = month,
                day = day,
                label = label,
                dataId = metadata
            )
        }
        26 -> {
            val map = o as Map<String, Any>
            // As in kind 24, name and label are required and metadata is optional.
            val name = map["name"] as String
            val labelMap = map["label"] as? Map<String, Any>
                ?: throw IllegalArgumentException("Missing " + "label")
            val label = Label.fromJson(labelMap)
            val metadata = JsonFields.getObject(map, "metadata", DataId.Companion::fromJson)
            RelationRow(
                name = name,
                label = label,
                dataId = metadata
            )
        }
        27 -> {
            val map = o as Map<String, Any?>
            val note = map["note"] as String
            // Metadata is read directly here rather than through JsonFields.getObject, and a value
            // that is not a map simply gives null.
            val metadata = (map["metadata"] as? Map<String, Any?>)?.let { DataId.fromJson(it) }
            NoteRow(
                note = note,
                dataId = metadata
            )
        }
        28 -> {
            val map = o as Map<String, Any>
            val isFavorite = JsonFields.optValue<Boolean>("isFavorite", map)
            val customRingtone = JsonFields.optValue<String>("customRingtone", map)
            val sendToVoicemail = JsonFields.optValue<Boolean>("sendToVoicemail", map)
            // Any Number is accepted and narrowed with toLong, so an Int 5 gives 5 and a Double
            // 5.9 gives 5.
            val lastUpdatedTimestamp = (map["lastUpdatedTimestamp"] as? Number)?.toLong()

            val identifiers = (map["identifiers"] as? Map<String, Any>)?.let { idMap ->
                val lookupKey = JsonFields.optValue<String>("lookupKey", idMap)
                // Raw contacts are rebuilt with kind 12 and copied into a mutable list; the cast
                // to Iterable<RawContact> is not checked element by element.
                val rawContacts = (JsonFields.getList(idMap, "rawContacts", FieldExtractor(12)) as Iterable<RawContact>).toMutableList()
                Identifiers(lookupKey = lookupKey, rawContacts = rawContacts)
            }

            val debugData = JsonFields.optValue<Map<String, Any?>>("debugData", map)

            AndroidInfo(
                starred = isFavorite,
                ringtone = customRingtone,
                sendToVoicemail = sendToVoicemail,
                lastUpdatedTimestamp = lastUpdatedTimestamp,
                identifiers = identifiers,
                debugData = debugData
            )
        }
        else -> {
            // Every kind not matched above, including negative ones and ones above 28, lands here
            // and builds Metadata.
            val map = o as Map<String, Any?>
            // A missing properties list gives an empty set, and duplicate entries collapse into
            // one. Any element that is not a String, null included, makes the cast throw.
            val properties = ((map["properties"] as? List<*>) ?: emptyList<Any?>()).map { it as String }.toSet()
            // Entries that are not maps, or lack a string name or type, are dropped. Unlike kind
            // 12, empty strings are kept here.
            val accounts = ((map["accounts"] as? List<*>) ?: emptyList<Any?>()).mapNotNull { entry ->
                val accountMap = entry as? Map<*, *>
                accountMap?.let {
                    val name = it["name"] as? String
                    val type = it["type"] as? String
                    if (name != null && type != null) mapOf("name" to name, "type" to type) else null
                }
            }
            Metadata(properties = properties, accounts = accounts)
        }
    }
}
