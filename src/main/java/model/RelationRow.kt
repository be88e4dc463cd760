package model

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.provider.ContactsContract
import app.binder.ContactOperations
import mapping.Label
import mapping.RelationTypeMapper

// A related person row: the person's name and the relation as its label.
data class RelationRow(
    @JvmField val name: String,
    @JvmField val label: Label,
    @JvmField val dataId: DataId? = null
) {

    companion object {
        @JvmStatic
        fun buildOperation(row: RelationRow, rawContactId: Long?, backReferenceIndex: Int, yieldAllowed: Boolean, mask: Int): ContentProviderOperation {
            val values = ContentValues()
            // NAME holds the related person's name, not the contact's.
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Relation.NAME, row.name)
            // The relation, taken from the label's type and name, maps to the stored type code and
            // custom label.
            putType(values, RelationTypeMapper.map(row.label.type, row.label.name))
            // The mask passes through to insertDataRow unchanged.
            return insertDataRow(ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE, values, rawContactId, backReferenceIndex, yieldAllowed, mask)
        }
    }
}
