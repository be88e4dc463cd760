/*
 * Maps a note row to an update on the platform contact data table that rewrites only DATA1 with
 * the note text. The target entry is selected by the row's data id, parsed as a whole number. A
 * missing or non-numeric id raises IllegalStateException. No label or type mapping is applied.
 */
package contact.sync;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import model.DataId;
import model.NoteRow;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

public final class NoteUpdateOperation extends FunctionReferenceImpl implements Function1 {
    public static final NoteUpdateOperation INSTANCE = new NoteUpdateOperation(1, NoteRow.class, "toUpdateOperation",
            "toUpdateOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        NoteRow row = (NoteRow) o;
        DataId dataId = row.dataId;
        if (dataId != null) {
            String rawId = dataId.id;
            if (rawId != null) {
                // Parsing also normalizes: "0042" becomes 42 and the selection argument is "42",
                // while a blank id gives null and leads to the exception.
                Long parsedId = StringsKt.toLongOrNull(rawId);
                if (parsedId != null) {
                    String id = String.valueOf(parsedId.longValue());
                    if (id != null) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                                .withSelection(ContactsContract.Data._ID + " = ?", new String[]{id});
                        builder.withValue(ContactsContract.Data.DATA1, row.note);
                        return builder.build();
                    }
                }
            }
        }
        throw new IllegalStateException("Cannot update note without dataId in metadata");
    }

    public NoteUpdateOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
