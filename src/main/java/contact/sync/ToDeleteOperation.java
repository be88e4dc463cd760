/*
 * Kotlin function-reference object exposing AddressRow.toDeleteOperation as a Function1, shared
 * through one static instance.
 */
package contact.sync;

import app.binder.DeleteBuilder;

import model.AddressRow;
import kotlin.jvm.internal.Intrinsics;

public final class ToDeleteOperation extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1
{
    public static final ToDeleteOperation TO_DELETE_OPERATION;

    public ToDeleteOperation(int arity, Class owner, String name, String signature, int flags) { super(arity, owner, name, signature, flags); }

    static { TO_DELETE_OPERATION = new ToDeleteOperation(1, AddressRow.class, "toDeleteOperation", "toDeleteOperation()Landroid/content/ContentProviderOperation;", 0); }

    @Override
    public final Object invoke(Object o)
    {
        AddressRow row = (AddressRow) o;
        Intrinsics.checkNotNullParameter(row, "p0");

        // Builds the delete through DeleteBuilder for the address data row named by the row's
        // dataId.
        return DeleteBuilder.build(DeleteBuilder.selectData("address", row.dataId));
    }
}
