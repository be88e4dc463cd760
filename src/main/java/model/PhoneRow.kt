package model

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.provider.ContactsContract
import app.binder.ContactOperations
import mapping.Label
import mapping.PhoneTypeMapper

// A phone number row: the number as entered, its normalized (E.164) form, the primary flag, the
// label and the data id.
data class PhoneRow(
    @JvmField val value: String,
    @JvmField val normalizedNumber: String? = null,
    @JvmField val primary: Boolean? = null,
    @JvmField val label: Label = Label("mobile"),
    @JvmField val dataId: DataId? = null
) {

    // Java's form of PhoneRow(value, normalizedNumber, label = label): the mask marks the
    // parameters left at their defaults (bit 1 normalizedNumber, bit 3 label).
    constructor(value: String, normalizedNumber: String?, label: Label?, mask: Int) : this(
        value,
        if (mask and 2 != 0) null else normalizedNumber,
        null,
        if (mask and 8 != 0 || label == null) Label("mobile") else label
    )

    // Optional keys are left out when null; JsonFieldParser kind 1 reads this shape back.
    fun toMap(): Map<String, Any?> = buildMap {
        // number and label are always written; the other keys are written only when non-null.
        put("number", value)
        normalizedNumber?.let { put("normalizedNumber", it) }
        // false is written as isPrimary false; only null leaves the key out.
        primary?.let { put("isPrimary", it) }
        put("label", label.toJson())
        // This is the nested DataId map, which is empty when both of its ids are null.
        dataId?.let { put("metadata", it.toJson()) }
    }

    companion object {
        @JvmStatic
        fun buildPhoneOperation(row: PhoneRow, rawContactId: Long?, backReferenceIndex: Int, yieldAllowed: Boolean, mask: Int): ContentProviderOperation {
            val values = ContentValues()
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Phone.NUMBER, row.value)
            // Passed as held; nothing here derives it from value.
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER, row.normalizedNumber)
            putType(values, PhoneTypeMapper.map(row.label.type, row.label.name))
            // Only true writes IS_PRIMARY; false and null leave the column out.
            if (row.primary == true) values.put(ContactsContract.Data.IS_PRIMARY, 1)
            return insertDataRow(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, values, rawContactId, backReferenceIndex, yieldAllowed, mask)
        }
    }
}
