package model

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.provider.ContactsContract
import app.binder.ContactOperations
import mapping.Label
import mapping.AddressTypeMapper

// A postal address row; every part is optional.
data class AddressRow(
    @JvmField val label: Label,
    @JvmField val formatted: String? = null,
    @JvmField val street: String? = null,
    @JvmField val poBox: String? = null,
    @JvmField val neighborhood: String? = null,
    @JvmField val city: String? = null,
    @JvmField val state: String? = null,
    @JvmField val postalCode: String? = null,
    @JvmField val country: String? = null,
    @JvmField val dataId: DataId? = null
) {

    companion object {
        @JvmStatic
        fun buildAddressOperation(row: AddressRow, rawContactId: Long?, backReferenceIndex: Int, yieldAllowed: Boolean, mask: Int): ContentProviderOperation {
            val values = ContentValues()
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, row.formatted)
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredPostal.STREET, row.street)
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredPostal.POBOX, row.poBox)
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD, row.neighborhood)
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredPostal.CITY, row.city)
            // The model calls this part state; the provider column is REGION.
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredPostal.REGION, row.state)
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, row.postalCode)
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, row.country)
            // Home, work and other keep their codes; any other type goes in as the custom code
            // with the name, or else the type, as its label.
            putType(values, AddressTypeMapper.map(row.label.type, row.label.name))
            // The row's own dataId is not read here; the target raw contact comes only from the
            // arguments.
            return insertDataRow(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, values, rawContactId, backReferenceIndex, yieldAllowed, mask)
        }
    }
}
