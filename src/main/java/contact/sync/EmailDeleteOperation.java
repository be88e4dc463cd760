/*
 * Maps an email row to a contact-data delete operation and exposes that mapping as a stateless
 * one-argument function, so a list of rows can be turned into a batch of deletes.
 */
package contact.sync;

import app.binder.DeleteBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import model.EmailRow;

/**
 * Builds Android delete operation for an {@link EmailRow}.
 */
public final class EmailDeleteOperation extends FunctionReferenceImpl implements Function1 {
    public static final EmailDeleteOperation INSTANCE = new EmailDeleteOperation(1, EmailRow.class, "toDeleteOperation",
            "toDeleteOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        EmailRow row = (EmailRow) o;
        // The kind label and the row's data id go to DeleteBuilder, whose result is returned
        // unchanged.
        return DeleteBuilder.build(DeleteBuilder.selectData("email", row.dataId));
    }

    public EmailDeleteOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
