package model

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.provider.ContactsContract

// The insert of one data row, shared by every row type. Java calls the row builders with the mask of
// a Kotlin default-argument call: bit 0 drops rawContactId, bit 1 zeroes the back reference index,
// bit 2 clears the yield flag. Without a raw contact id the row points back at the raw contact
// inserted at backReferenceIndex earlier in the same batch.
internal fun insertDataRow(
    mimeType: String,
    values: ContentValues,
    rawContactId: Long?,
    backReferenceIndex: Int,
    yieldAllowed: Boolean,
    mask: Int = 0
): ContentProviderOperation {
    // Mask bits win over the passed values: mask 1 with rawContactId 5 still gives a back
    // reference.
    val id = if (mask and 1 != 0) null else rawContactId
    val index = if (mask and 2 != 0) 0 else backReferenceIndex
    val yieldFlag = if (mask and 4 != 0) false else yieldAllowed
    val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
    // RAW_CONTACT_ID is set exactly once, either as a value or as a back reference, never both.
    if (id != null) {
        builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, id)
    } else {
        // The index must name an earlier operation in the same batch; applyBatch substitutes the
        // id that operation produced.
        builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, index)
    }
    builder.withValue(ContactsContract.Data.MIMETYPE, mimeType)
    // The values are added after MIMETYPE, so a MIMETYPE key inside values would replace the one
    // above.
    builder.withValues(values)
    return builder.withYieldAllowed(yieldFlag).build()
}

// Puts a mapped (type code, custom label) pair into data2/data3; the label is kept only for the
// custom type.
internal fun putType(values: ContentValues, type: Pair<Int, String?>) {
    // A null custom label is passed as "".
    app.binder.ContactOperations.putTypeAndLabel(values, type.first, type.second ?: "", 0)
}
