/*
 * Maps a note row to a contact-data delete operation as a stateless one-argument function object,
 * used through its shared instance.
 */
package contact.sync;

import app.binder.DeleteBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import model.NoteRow;

public final class NoteDeleteOperation extends FunctionReferenceImpl implements Function1 {
    public static final NoteDeleteOperation INSTANCE = new NoteDeleteOperation(1, NoteRow.class, "toDeleteOperation",
            "toDeleteOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        NoteRow row = (NoteRow) o;
        // The "note" label and the row's data id are handed to DeleteBuilder, and its result is
        // the return value.
        return DeleteBuilder.build(DeleteBuilder.selectData("note", row.dataId));
    }

    public NoteDeleteOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
