package app.binder;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import kotlin.Pair;

/**
 * Writes the type and primary columns shared by the labelled data rows.
 */
public final class ValueWriter {
    /**
     * The mapped (type, custom label) pair goes to data2 and data3.
     */
    public static void putType(ContentProviderOperation.Builder builder, Pair type) {
        // Both are written even when null, so an update can clear a previous custom label.
        builder.withValue(ContactsContract.Data.DATA2, type.getFirst());
        builder.withValue(ContactsContract.Data.DATA3, type.getSecond());
    }

    /**
     * Stored as 1 or 0; a null flag leaves the column unchanged.
     */
    public static void putPrimary(ContentProviderOperation.Builder builder, Boolean primary) {
        if (primary != null) {
            builder.withValue(ContactsContract.Data.IS_PRIMARY, primary ? 1 : 0);
        }
    }
}
