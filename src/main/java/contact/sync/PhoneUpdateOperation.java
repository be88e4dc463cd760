/*
 * Maps a phone row to an update on the platform contact data table for the entry named by the
 * row's data id. PhoneTypeMapper turns the label's type and name into a pair that ValueWriter
 * writes as type columns, the number goes to DATA1, and the primary flag is written too. A missing
 * or non-numeric id raises IllegalStateException.
 */
package contact.sync;

import app.binder.ValueWriter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import mapping.Label;
import mapping.PhoneTypeMapper;
import model.DataId;
import model.PhoneRow;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import kotlin.Pair;

public final class PhoneUpdateOperation extends FunctionReferenceImpl implements Function1 {
    public static final PhoneUpdateOperation INSTANCE = new PhoneUpdateOperation(1, PhoneRow.class, "toUpdateOperation",
            "toUpdateOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        PhoneRow row = (PhoneRow) o;
        Label label = row.label;
        // Evaluated before any id check, so the label must be non-null even for a row that will be
        // rejected.
        Pair typeValues = PhoneTypeMapper.map(label.type, label.name);
        DataId dataId = row.dataId;
        if (dataId != null) {
            String rawId = dataId.id;
            if (rawId != null) {
                // "12" parses to 12 and is sent as "12", while "12a" gives null and skips to the
                // exception.
                Long parsedId = StringsKt.toLongOrNull(rawId);
                if (parsedId != null) {
                    String id = String.valueOf(parsedId.longValue());
                    if (id != null) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                                .withSelection(ContactsContract.Data._ID + " = ?", new String[]{id});
                        builder.withValue(ContactsContract.Data.DATA1, row.value);
                        // Type columns come from the label-based mapping computed above.
                        ValueWriter.putType(builder, typeValues);
                        // The row's primary value is written by ValueWriter alongside the type
                        // columns in the same update.
                        ValueWriter.putPrimary(builder, row.primary);
                        return builder.build();
                    }
                }
            }
        }
        throw new IllegalStateException("Cannot update phone without dataId in metadata");
    }

    public PhoneUpdateOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
