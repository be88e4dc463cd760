package model

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.provider.ContactsContract
import mapping.Label
import mapping.EventTypeMapper

// A date row (birthday, anniversary ...); the year is optional.
data class EventRow(
    @JvmField val year: Int? = null,
    @JvmField val month: Int,
    @JvmField val day: Int,
    @JvmField val label: Label,
    @JvmField val dataId: DataId? = null
) {

    // The stored date: "yyyy-MM-dd", or "--MM-dd" when there is no year.
    fun value(): String {
        // Month 3 and day 7 give "03-07". Neither value is range-checked here.
        val monthDay = String.format("%02d-%02d", month, day)
        // Year 1990 gives "1990-03-07", no year gives "--03-07", and year 5 pads to "0005-03-07".
        return if (year != null) String.format("%04d-", year) + monthDay else "--$monthDay"
    }

    companion object {
        @JvmStatic
        fun buildOperation(row: EventRow, rawContactId: Long?, backReferenceIndex: Int, yieldAllowed: Boolean, mask: Int): ContentProviderOperation {
            val values = ContentValues()
            // Put directly rather than through putIfPresent, because value() never returns a blank
            // string.
            values.put(ContactsContract.CommonDataKinds.Event.START_DATE, row.value())
            putType(values, EventTypeMapper.map(row.label.type, row.label.name))
            return insertDataRow(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, values, rawContactId, backReferenceIndex, yieldAllowed, mask)
        }
    }
}
