package model

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.provider.ContactsContract
import app.binder.ContactOperations

// A contact's structured name and nickname. The parts go to the structured-name row (phonetic parts
// included); the nickname has a row of its own.
data class ContactName(
    @JvmField val first: String? = null,
    @JvmField val last: String? = null,
    @JvmField val middle: String? = null,
    @JvmField val prefix: String? = null,
    @JvmField val suffix: String? = null,
    @JvmField val nickname: String? = null,
    @JvmField val phoneticFirst: String? = null,
    @JvmField val phoneticLast: String? = null,
    @JvmField val phoneticMiddle: String? = null,
    @JvmField val dataId: DataId? = null
) {

    // Inserts the structured-name row; blank parts are left out.
    fun buildOperation(rawContactId: Long?, backReferenceIndex: Int, yieldAllowed: Boolean): ContentProviderOperation {
        // One ContentValues per row. The nickname never goes in here; buildDataOperation writes it
        // to a row of its own.
        val values = ContentValues()
        ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, first)
        ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, last)
        ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredName.PREFIX, prefix)
        ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, middle)
        ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredName.SUFFIX, suffix)
        ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME, phoneticFirst)
        ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME, phoneticMiddle)
        ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME, phoneticLast)
        // No mask is passed, so rawContactId, backReferenceIndex and yieldAllowed reach the insert
        // unchanged. A null rawContactId makes the row point back at the batch operation at
        // backReferenceIndex.
        return insertDataRow(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, values, rawContactId, backReferenceIndex, yieldAllowed)
    }

    // Inserts the nickname row.
    fun buildDataOperation(rawContactId: Long?, backReferenceIndex: Int, yieldAllowed: Boolean): ContentProviderOperation {
        val values = ContentValues()
        ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Nickname.NAME, nickname)
        // The insert is built whatever nickname holds; nothing in this method skips the row.
        return insertDataRow(ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE, values, rawContactId, backReferenceIndex, yieldAllowed)
    }

    /**
     * For example, "  " gives null, while " Ann " comes back as it is, not trimmed.
     */
    companion object {
        // The value when it holds a non-whitespace character, else null.
        @JvmStatic
        fun nonBlank(value: String?): String? = value?.takeIf { it.isNotBlank() }
    }
}
