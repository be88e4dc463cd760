package app.binder;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import kotlin.text.StringsKt;
import model.DataId;

/**
 * Delete operations for single existing data rows, selected by the row's data id.
 */
public final class DeleteBuilder {
    /**
     * The delete of the data row behind dataId; label names the row kind in the error thrown when
     * the id is missing or not a number.
     */
    public static ContentProviderOperation.Builder selectData(String label, DataId dataId) {
        // A null, absent or non-numeric id ends in the error below rather than an unrestricted
        // delete.
        Long id = dataId != null && dataId.id != null ? StringsKt.toLongOrNull(dataId.id) : null;
        if (id == null) {
            throw new IllegalStateException("Cannot delete " + label + " without dataId in metadata");
        }
        // The selection is by row _id alone, so at most one Data row is removed.
        return ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                .withSelection(ContactsContract.Data._ID + " = ?", new String[]{String.valueOf(id)});
    }

    public static ContentProviderOperation build(ContentProviderOperation.Builder builder) {
        return builder.build();
    }
}
