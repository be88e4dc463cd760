package contacts

import app.binder.JsonFields
import mapping.Label
import model.AddressRow
import model.ContactName
import model.DataId
import model.EmailRow
import model.EventRow
import model.NoteRow
import model.OrganizationRow
import model.PhoneRow
import model.RelationRow
import model.SocialMediaRow
import model.WebsiteRow

// Kinds 0-5 read the name and the rows app.camera.FieldExtractor does not (the inverse of their
// toMap/toJson shapes); kind 10 passes a note through; kinds 16-24 give a row's data row id, the
// key that pairs old and new rows in DiffHelper.
class JsonFieldParser(@JvmField val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (kind) {
        // Every name part is optional; a missing or non-string value becomes null through as?.
        0 -> {
            val map = o as Map<String, Any?>
            ContactName(
                first = map["first"] as? String,
                last = map["last"] as? String,
                middle = map["middle"] as? String,
                prefix = map["prefix"] as? String,
                suffix = map["suffix"] as? String,
                nickname = map["nickname"] as? String,
                phoneticFirst = map["phoneticFirst"] as? String,
                phoneticLast = map["phoneticLast"] as? String,
                phoneticMiddle = map["phoneticMiddle"] as? String,
                dataId = metadataOf(map)
            )
        }
        1 -> {
            val map = o as Map<String, Any?>
            // number must be a string, and a missing one throws; the other fields fall back to
            // null.
            PhoneRow(map["number"] as String, map["normalizedNumber"] as? String, map["isPrimary"] as? Boolean, labelOf(map), metadataOf(map))
        }
        2 -> {
            val map = o as Map<String, Any?>
            // address is required like a phone's number; isPrimary may be missing.
            EmailRow(map["address"] as String, labelOf(map), map["isPrimary"] as? Boolean, metadataOf(map))
        }
        3 -> {
            val map = o as Map<String, Any?>
            AddressRow(
                label = labelOf(map),
                formatted = map["formatted"] as? String,
                street = map["street"] as? String,
                poBox = map["poBox"] as? String,
                neighborhood = map["neighborhood"] as? String,
                city = map["city"] as? String,
                state = map["state"] as? String,
                postalCode = map["postalCode"] as? String,
                country = map["country"] as? String,
                dataId = metadataOf(map)
            )
        }
        4 -> {
            val map = o as Map<String, Any?>
            OrganizationRow(
                name = map["name"] as? String,
                jobTitle = map["jobTitle"] as? String,
                departmentName = map["departmentName"] as? String,
                jobDescription = map["jobDescription"] as? String,
                symbol = map["symbol"] as? String,
                phoneticName = map["phoneticName"] as? String,
                officeLocation = map["officeLocation"] as? String,
                dataId = metadataOf(map)
            )
        }
        5 -> {
            val map = o as Map<String, Any?>
            // url is required; a missing or non-string url throws.
            WebsiteRow(map["url"] as String, labelOf(map), metadataOf(map))
        }
        // Notes need no parsing; the value must already be a NoteRow.
        10 -> o as NoteRow
        // Each of these is null when the row has no DataId. Only kinds 16-23 are listed; any other
        // kind, 24 included, is read as a PhoneRow.
        16 -> (o as RelationRow).dataId?.id
        17 -> (o as AddressRow).dataId?.id
        18 -> (o as OrganizationRow).dataId?.id
        19 -> (o as EmailRow).dataId?.id
        20 -> (o as SocialMediaRow).dataId?.id
        21 -> (o as EventRow).dataId?.id
        22 -> (o as NoteRow).dataId?.id
        23 -> (o as WebsiteRow).dataId?.id
        else -> (o as PhoneRow).dataId?.id
    }

    @Suppress("UNCHECKED_CAST")
    private fun labelOf(map: Map<String, Any?>): Label =
        Label.fromJson(map["label"] as? Map<String, Any?> ?: throw IllegalArgumentException("Missing label"))

    private fun metadataOf(map: Map<String, Any?>): DataId? = JsonFields.getObject(map, "metadata", DataId.Companion::fromJson)
}
