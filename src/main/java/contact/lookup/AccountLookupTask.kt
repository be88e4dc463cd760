package contact.lookup

import accounts.AccountKey
import android.content.ContentResolver
import android.provider.ContactsContract.RawContacts
import contact.cursor.optLong
import contact.cursor.optString

/**
 * Finds, for one chunk of contact ids, the raw contacts that belong to the account. Mode 1 adds
 * their contact ids (String) to target, mode 2 their raw contact ids (Long).
 */
class AccountLookupTask(
    private val account: AccountKey,
    private val cr: ContentResolver,
    private val target: MutableCollection<*>,
    private val mode: Int
) : (List<String>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(chunk: List<String>) {
        // Any mode other than 1 behaves as mode 2.
        val column = if (mode == 1) RawContacts.CONTACT_ID else RawContacts._ID
        cr.query(
            RawContacts.CONTENT_URI,
            arrayOf(column),
            "${RawContacts.CONTACT_ID} IN (${chunk.joinToString(",") { "?" }}) AND ${RawContacts.ACCOUNT_TYPE} = ? AND ${RawContacts.ACCOUNT_NAME} = ?",
            (chunk + account.type + account.name).toTypedArray(),
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val value: Any? = if (mode == 1) cursor.optString(column) else cursor.optLong(column)
                // Null column values are skipped. The element type follows mode: String for 1,
                // Long otherwise.
                if (value != null) (target as MutableCollection<Any>).add(value)
            }
        }
    }
}
