/*
 * Maps an organization row to a contact-data delete operation, exposed as a stateless one-argument
 * function through its shared instance.
 */
package contact.sync;

import app.binder.DeleteBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import model.OrganizationRow;

public final class OrganizationDeleteOperation extends FunctionReferenceImpl implements Function1 {
    public static final OrganizationDeleteOperation INSTANCE = new OrganizationDeleteOperation(1, OrganizationRow.class, "toDeleteOperation",
            "toDeleteOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        OrganizationRow row = (OrganizationRow) o;
        // DeleteBuilder receives the "organization" label with the row's data id and builds the
        // operation returned here.
        return DeleteBuilder.build(DeleteBuilder.selectData("organization", row.dataId));
    }

    public OrganizationDeleteOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
