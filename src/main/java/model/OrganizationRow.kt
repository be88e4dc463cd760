package model

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.provider.ContactsContract
import app.binder.ContactOperations

// An organization row (company and the person's place in it); it has no label.
data class OrganizationRow(
    @JvmField val name: String? = null,
    @JvmField val jobTitle: String? = null,
    @JvmField val departmentName: String? = null,
    @JvmField val jobDescription: String? = null,
    @JvmField val symbol: String? = null,
    @JvmField val phoneticName: String? = null,
    @JvmField val officeLocation: String? = null,
    @JvmField val dataId: DataId? = null
) {

    companion object {
        // True when the value holds a non-whitespace character.
        @JvmStatic
        fun hasValue(value: String?): Boolean = !value.isNullOrBlank()

        /**
         * Each field goes to its own column through putIfPresent. No type or label is written,
         * because this row has none.
         */
        @JvmStatic
        fun buildOrgOperation(row: OrganizationRow, rawContactId: Long?, backReferenceIndex: Int, yieldAllowed: Boolean, mask: Int): ContentProviderOperation {
            val values = ContentValues()
            // name is the company, not the contact's own name.
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Organization.COMPANY, row.name)
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Organization.TITLE, row.jobTitle)
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Organization.DEPARTMENT, row.departmentName)
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION, row.jobDescription)
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Organization.SYMBOL, row.symbol)
            // This is the company's phonetic name, separate from the phonetic parts of
            // ContactName.
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME, row.phoneticName)
            ContactOperations.putIfPresent(values, ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION, row.officeLocation)
            // Nothing here skips the insert when every field is null or blank; the mask passes
            // through unchanged.
            return insertDataRow(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, values, rawContactId, backReferenceIndex, yieldAllowed, mask)
        }
    }
}
