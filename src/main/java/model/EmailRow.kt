package model

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.provider.ContactsContract
import app.binder.ContactOperations
import mapping.Label
import mapping.EmailTypeMapper

// An email address row.
data class EmailRow(
    @JvmField val address: String,
    @JvmField val label: Label,
    @JvmField val primary: Boolean? = null,
    @JvmField val dataId: DataId? = null
) {

    companion object {
        @JvmStatic
        fun buildEmailOperation(row: EmailRow, rawContactId: Long?, backReferenceIndex: Int, yieldAllowed: Boolean, mask: Int): ContentProviderOperation {
            val values = ContentValues()
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Email.ADDRESS, row.address)
            // The mapper turns the label's type and name into the (type code, custom label) pair
            // that putType stores.
            putType(values, EmailTypeMapper.map(row.label.type, row.label.name))
            // Only true writes IS_PRIMARY; false and null leave the column out.
            if (row.primary == true) values.put(ContactsContract.Data.IS_PRIMARY, 1)
            // The mask is passed on unchanged, so the bits of a Java default-argument call take
            // effect here.
            return insertDataRow(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, values, rawContactId, backReferenceIndex, yieldAllowed, mask)
        }
    }
}
