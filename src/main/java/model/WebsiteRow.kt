package model

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.provider.ContactsContract
import app.binder.ContactOperations
import mapping.Label
import mapping.WebsiteTypeMapper

// A website row.
data class WebsiteRow(
    @JvmField val url: String,
    @JvmField val label: Label,
    @JvmField val dataId: DataId? = null
) {

    companion object {
        @JvmStatic
        fun buildWebsiteOperation(row: WebsiteRow, rawContactId: Long?, backReferenceIndex: Int, yieldAllowed: Boolean, mask: Int): ContentProviderOperation {
            val values = ContentValues()
            // The URL is stored as given.
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Website.URL, row.url)
            // The label's type and name map to the stored type code and custom label.
            putType(values, WebsiteTypeMapper.map(row.label.type, row.label.name))
            // The mask passes through to insertDataRow unchanged.
            return insertDataRow(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE, values, rawContactId, backReferenceIndex, yieldAllowed, mask)
        }
    }
}
