package contact.sync;

import A2.u6;
import A2.w6;

import fields.AddressRow;
import fields.DataId;
import mapping.AccountValues;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

/**
 * Function object that turns an address row into an update of its existing data row.
 */
public final class ToUpdateOperation extends W3.f_2 implements V3.l_2
{
    public static final ToUpdateOperation TO_UPDATE_OPERATION;

    public ToUpdateOperation(int arity, Class owner, String name, String signature, int flags)
    {
        super(arity, owner, name, signature, flags);
    }

    static
    {
        // Shared instance; the arguments describe the toUpdateOperation member of AddressRow.
        TO_UPDATE_OPERATION = new ToUpdateOperation(1, AddressRow.class, "toUpdateOperation", "toUpdateOperation()Landroid/content/ContentProviderOperation;", 0);
    }

    @Override
    public final Object g(Object obj)
    {
        ContentProviderOperation op;

        AddressRow row = (AddressRow) obj;
        W3.g_2.e(row, "p0");

        String country = row.country;
        String postcode = row.postcode;
        String region = row.region;
        String city = row.city;
        String neighborhood = row.neighborhood;
        String pobox = row.poBox;
        String street = row.street;
        String formatted = row.formattedAddress;
        J3.b_2 accountInfo = AccountValues.toPair(row.accountKey.accountType, row.accountKey.accountName);
        DataId dataId = row.dataId;
        if (dataId != null)
        {
            // The update targets the row by its numeric primaryId; a missing or non-numeric id
            // falls through to the exception.
            String dataIdStr = dataId.primaryId;
            if (dataIdStr != null)
            {
                Long longId = c4.j_2.l(dataIdStr);
                if (longId != null)
                {
                    String id = String.valueOf(longId.longValue());
                    if (id != null)
                    {
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                                .withSelection("_id = ?", new String[]{id});

                        W3.g_2.d(builder, "withSelection(...)");

                        // A field is written only when u6.a accepts it; the value passed is the
                        // text returned by c4.j_2.m.
                        if (u6.a(formatted))
                            builder.withValue("data1", formatted != null ? c4.j_2.m(formatted).toString() : null);

                        if (u6.a(street))
                            builder.withValue("data4", street != null ? c4.j_2.m(street).toString() : null);

                        if (u6.a(pobox))
                            builder.withValue("data5", pobox != null ? c4.j_2.m(pobox).toString() : null);

                        if (u6.a(neighborhood))
                            builder.withValue("data6", neighborhood != null ? c4.j_2.m(neighborhood).toString() : null);

                        if (u6.a(city))
                            builder.withValue("data7", city != null ? c4.j_2.m(city).toString() : null);

                        if (u6.a(region))
                            builder.withValue("data8", region != null ? c4.j_2.m(region).toString() : null);

                        if (u6.a(postcode))
                            builder.withValue("data9", postcode != null ? c4.j_2.m(postcode).toString() : null);

                        if (u6.a(country))
                            builder.withValue("data10", country != null ? c4.j_2.m(country).toString() : null);

                        // Adds the account type and name values to the update.
                        w6.b(builder, accountInfo);

                        op = builder.build();
                        W3.g_2.d(op, "build(...)");

                        return op;
                    }
                }
            }
        }

        // An update cannot be built without a data row id.
        throw new IllegalStateException("Cannot update address without dataId in metadata");
    }
}
