/*
 * Maps a relation row to an update on the platform contact data table for the entry named by its
 * data id. The relation name goes to DATA1, and RelationTypeMapper's pair for the label goes
 * through ValueWriter as type columns. No primary flag is set. A missing or non-numeric id raises
 * IllegalStateException.
 */
package contact.sync;

import app.binder.ValueWriter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import mapping.Label;
import mapping.RelationTypeMapper;
import model.DataId;
import model.RelationRow;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import kotlin.Pair;

public final class RelationUpdateOperation extends FunctionReferenceImpl implements Function1 {
    public static final RelationUpdateOperation INSTANCE = new RelationUpdateOperation(1, RelationRow.class, "toUpdateOperation",
            "toUpdateOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        RelationRow row = (RelationRow) o;
        Label label = row.label;
        // Computed before the id is validated, so a null label fails with NullPointerException
        // ahead of the missing-id exception.
        Pair typeValues = RelationTypeMapper.map(label.type, label.name);
        DataId dataId = row.dataId;
        if (dataId != null) {
            String rawId = dataId.id;
            if (rawId != null) {
                // Leading zeros are dropped by the round trip through Long, so "0031" is sent as
                // "31".
                Long parsedId = StringsKt.toLongOrNull(rawId);
                if (parsedId != null) {
                    String id = String.valueOf(parsedId.longValue());
                    if (id != null) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                                .withSelection(ContactsContract.Data._ID + " = ?", new String[]{id});
                        // Only DATA1 carries the row's own text; the other written values come
                        // from the label mapping.
                        builder.withValue(ContactsContract.Data.DATA1, row.name);
                        ValueWriter.putType(builder, typeValues);
                        return builder.build();
                    }
                }
            }
        }
        throw new IllegalStateException("Cannot update relation without dataId in metadata");
    }

    public RelationUpdateOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
