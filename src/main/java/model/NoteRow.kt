package model

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.provider.ContactsContract
import app.binder.ContactOperations

// A note row.
data class NoteRow(
    @JvmField val note: String,
    @JvmField val dataId: DataId? = null
) {

    companion object {
        @JvmStatic
        fun buildOperation(row: NoteRow, rawContactId: Long?, backReferenceIndex: Int, yieldAllowed: Boolean, mask: Int): ContentProviderOperation {
            val values = ContentValues()
            // A note row carries no type or label, only the text.
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Note.NOTE, row.note)
            // The mask passes through to insertDataRow unchanged.
            return insertDataRow(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE, values, rawContactId, backReferenceIndex, yieldAllowed, mask)
        }
    }
}
