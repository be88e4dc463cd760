package app.binder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the rows of one property of an existing contact into the requested rows.
 */
public final class DiffHelper {
    /**
     * Rows are paired by key, their data row id. An old row whose key no new row carries is
     * deleted; a new row whose key matches an old row is updated when it differs from it; a new row
     * with no matching key is inserted into the raw contact rawContactId.
     */
    public static void diff(ArrayList ops, List oldRows, List newRows, long rawContactId, Function1 key,
            Function2 toInsert, Function1 toUpdate, Function1 toDelete) {
        // Old rows with a null key are never paired, so they are neither updated nor deleted.
        // Insertion order keeps deletes in old-row order.
        LinkedHashMap<Object, Object> oldByKey = new LinkedHashMap<>();
        for (Object row : oldRows) {
            Object rowKey = key.invoke(row);
            if (rowKey != null) {
                oldByKey.put(rowKey, row);
            }
        }
        HashSet<Object> newKeys = new HashSet<>();
        for (Object row : newRows) {
            // A null key never matches an old row, so such new rows are always inserted.
            newKeys.add(key.invoke(row));
        }
        // Deletes are queued before any insert or update.
        for (Map.Entry<Object, Object> entry : oldByKey.entrySet()) {
            if (!newKeys.contains(entry.getKey())) {
                ops.add(toDelete.invoke(entry.getValue()));
            }
        }
        for (Object row : newRows) {
            Object rowKey = key.invoke(row);
            Object old = rowKey != null ? oldByKey.get(rowKey) : null;
            if (old == null) {
                ops.add(toInsert.invoke(row, Long.valueOf(rawContactId)));
            } else if (!row.equals(old)) {
                ops.add(toUpdate.invoke(row));
            }
        }
    }
}
