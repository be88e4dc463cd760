/*
 * Kotlin function-reference object exposing AddressRow.toUpdateOperation as a Function1 through
 * one static instance. Invoking it turns an address row into a ContentProviderOperation that
 * updates the existing data row with the row's numeric id. The update sets only the address fields
 * that hold a value, plus the mapped label type.
 */
package contact.sync;

import app.binder.ValueWriter;
import model.OrganizationRow;

import model.AddressRow;
import model.DataId;
import mapping.AddressTypeMapper;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class ToUpdateOperation extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1
{
    public static final ToUpdateOperation TO_UPDATE_OPERATION;

    public ToUpdateOperation(int arity, Class owner, String name, String signature, int flags)
    {
        super(arity, owner, name, signature, flags);
    }

    static
    {
        TO_UPDATE_OPERATION = new ToUpdateOperation(1, AddressRow.class, "toUpdateOperation", "toUpdateOperation()Landroid/content/ContentProviderOperation;", 0);
    }

    @Override
    public final Object invoke(Object o)
    {
        ContentProviderOperation op;

        AddressRow row = (AddressRow) o;
        Intrinsics.checkNotNullParameter(row, "p0");

        String country = row.country;
        String postcode = row.postalCode;
        String region = row.state;
        String city = row.city;
        String neighborhood = row.neighborhood;
        String pobox = row.poBox;
        String street = row.street;
        String formatted = row.formatted;
        // The label mapping runs before the id check, so it is evaluated even for rows that end in
        // the exception; row.label must be non-null here.
        Pair typeValues = AddressTypeMapper.map(row.label.type, row.label.name);
        DataId dataId = row.dataId;
        if (dataId != null)
        {
            // The update targets the row by its numeric id; a missing or non-numeric id
            // falls through to the exception.
            String dataIdStr = dataId.id;
            // Parsing and reprinting normalizes the id, so "007" becomes the selection argument
            // "7".
            if (dataIdStr != null)
            {
                Long longId = StringsKt.toLongOrNull(dataIdStr);
                if (longId != null)
                {
                    String id = String.valueOf(longId.longValue());
                    if (id != null)
                    {
                        // Here data1 and data4 to data10 are the formatted address, street, PO
                        // box, neighborhood, city, region, postcode and country columns of a
                        // structured postal row.
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                                .withSelection("_id = ?", new String[]{id});

                        Intrinsics.checkNotNullExpressionValue(builder, "withSelection(...)");

                        // A field is written only when hasValue accepts it; the value passed is the
                        // text returned by StringsKt.trim.
                        if (OrganizationRow.hasValue(formatted))
                            builder.withValue("data1", formatted != null ? StringsKt.trim(formatted).toString() : null);

                        if (OrganizationRow.hasValue(street))
                            builder.withValue("data4", street != null ? StringsKt.trim(street).toString() : null);

                        if (OrganizationRow.hasValue(pobox))
                            builder.withValue("data5", pobox != null ? StringsKt.trim(pobox).toString() : null);

                        if (OrganizationRow.hasValue(neighborhood))
                            builder.withValue("data6", neighborhood != null ? StringsKt.trim(neighborhood).toString() : null);

                        if (OrganizationRow.hasValue(city))
                            builder.withValue("data7", city != null ? StringsKt.trim(city).toString() : null);

                        if (OrganizationRow.hasValue(region))
                            builder.withValue("data8", region != null ? StringsKt.trim(region).toString() : null);

                        if (OrganizationRow.hasValue(postcode))
                            builder.withValue("data9", postcode != null ? StringsKt.trim(postcode).toString() : null);

                        if (OrganizationRow.hasValue(country))
                            builder.withValue("data10", country != null ? StringsKt.trim(country).toString() : null);

                        // Adds the label type and name values to the update.
                        ValueWriter.putType(builder, typeValues);

                        op = builder.build();
                        Intrinsics.checkNotNullExpressionValue(op, "build(...)");

                        return op;
                    }
                }
            }
        }

        // Thrown for any row whose dataId.id is missing or not a whole number, so callers need
        // rows that carry a numeric data id.
        throw new IllegalStateException("Cannot update address without dataId in metadata");
    }
}
