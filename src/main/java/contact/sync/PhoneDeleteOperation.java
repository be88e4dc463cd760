/*
 * Maps a phone row to a contact-data delete operation, exposed as a stateless one-argument
 * function through its shared instance.
 */
package contact.sync;

import app.binder.DeleteBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import model.PhoneRow;

public final class PhoneDeleteOperation extends FunctionReferenceImpl implements Function1 {
    public static final PhoneDeleteOperation INSTANCE = new PhoneDeleteOperation(1, PhoneRow.class, "toDeleteOperation",
            "toDeleteOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        PhoneRow row = (PhoneRow) o;
        // The "phone" label and the row's data id are passed to DeleteBuilder, and its operation
        // is returned.
        return DeleteBuilder.build(DeleteBuilder.selectData("phone", row.dataId));
    }

    public PhoneDeleteOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
