package contact.sync;

import A2.v6;

import fields.AddressRow;

/**
 * Function object that turns an address row into a delete operation for its data row.
 */
public final class ToDeleteOperation extends W3.f_2 implements V3.l_2
{
    public static final ToDeleteOperation TO_DELETE_OPERATION;

    public ToDeleteOperation(int arity, Class owner, String name, String signature, int flags) { super(arity, owner, name, signature, flags); }

    static { TO_DELETE_OPERATION = new ToDeleteOperation(1, AddressRow.class, "toDeleteOperation", "toDeleteOperation()Landroid/content/ContentProviderOperation;", 0); }

    @Override
    public final Object g(Object obj)
    {
        AddressRow row = (AddressRow) obj;
        W3.g_2.e(row, "p0");

        // The delete is keyed by the row's dataId, tagged with the "address" kind.
        return v6.a(v6.b("address", row.dataId));
    }
}
