/*
 * Maps a relation row to a contact-data delete operation, exposed as a stateless one-argument
 * function through its shared instance.
 */
package contact.sync;

import app.binder.DeleteBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import model.RelationRow;

public final class RelationDeleteOperation extends FunctionReferenceImpl implements Function1 {
    public static final RelationDeleteOperation INSTANCE = new RelationDeleteOperation(1, RelationRow.class, "toDeleteOperation",
            "toDeleteOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        RelationRow row = (RelationRow) o;
        // DeleteBuilder gets the "relation" label and the row's data id and builds the operation
        // returned here.
        return DeleteBuilder.build(DeleteBuilder.selectData("relation", row.dataId));
    }

    public RelationDeleteOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
