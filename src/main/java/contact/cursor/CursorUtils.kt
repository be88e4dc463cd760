@file:JvmName("CursorUtils")

package contact.cursor

import android.database.Cursor
import java.util.WeakHashMap

/** Column indexes per open cursor, looked up once per column name. */
@JvmField
val cache = WeakHashMap<Cursor, MutableMap<String, Int>>()

/**
 * Weak keys let an unreferenced cursor leave the cache. A missing column is cached as -1 as well,
 * so getColumnIndex runs once per name. The lock is needed because WeakHashMap is not
 * synchronized.
 */
private fun Cursor.columnIndex(column: String): Int =
    synchronized(cache) { cache.getOrPut(this) { HashMap() }.getOrPut(column) { getColumnIndex(column) } }

/** The column's value, or null when the column is missing or null. */
@JvmName("getString")
fun Cursor.optString(column: String): String? {
    val index = columnIndex(column)
    // A negative index means the column is missing, so it is checked before any read.
    return if (index < 0 || isNull(index)) null else getString(index)
}

/** The column's value, or null when the column is missing or null. */
@JvmName("getLong")
fun Cursor.optLong(column: String): Long? {
    val index = columnIndex(column)
    return if (index < 0 || isNull(index)) null else getLong(index)
}
