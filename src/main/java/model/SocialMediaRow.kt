package model

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.provider.ContactsContract
import app.binder.ContactOperations
import mapping.Label
import mapping.SocialMediaTypeMapper

// A social media (instant messaging) row: the user name and the service as its label.
data class SocialMediaRow(
    @JvmField val username: String,
    @JvmField val label: Label,
    @JvmField val dataId: DataId? = null
) {

    companion object {
        // The service goes to the protocol columns (DATA5, and DATA6 for a custom one), as the
        // update does.
        @JvmStatic
        fun buildSocialOperation(row: SocialMediaRow, rawContactId: Long?, backReferenceIndex: Int, yieldAllowed: Boolean, mask: Int): ContentProviderOperation {
            val values = ContentValues()
            // Im.DATA is the column that holds the user name.
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Im.DATA, row.username)
            val protocol = SocialMediaTypeMapper.map(row.label.type, row.label.name)
            // Unlike the other labelled rows, the mapped pair goes to PROTOCOL and CUSTOM_PROTOCOL
            // rather than through putType to TYPE and LABEL.
            values.put(ContactsContract.CommonDataKinds.Im.PROTOCOL, protocol.first)
            // CUSTOM_PROTOCOL is written only when the mapper returns a name.
            protocol.second?.let { values.put(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, it) }
            return insertDataRow(ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE, values, rawContactId, backReferenceIndex, yieldAllowed, mask)
        }
    }
}
