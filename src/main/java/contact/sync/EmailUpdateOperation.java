/*
 * Maps an email row to an update operation on the platform contact data table, addressed by the
 * row's stored data id. EmailTypeMapper turns the label into a pair that ValueWriter writes as
 * type columns, and the address goes to DATA1. A missing or non-numeric id raises
 * IllegalStateException instead of producing an operation.
 */
package contact.sync;

import app.binder.ValueWriter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import mapping.Label;
import mapping.EmailTypeMapper;
import model.DataId;
import model.EmailRow;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import kotlin.Pair;

/**
 * Builds Android update operation for an {@link EmailRow}.
 */
public final class EmailUpdateOperation extends FunctionReferenceImpl implements Function1 {
    public static final EmailUpdateOperation INSTANCE = new EmailUpdateOperation(1, EmailRow.class, "toUpdateOperation",
            "toUpdateOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        EmailRow row = (EmailRow) o;
        Label label = row.label;
        // The mapping runs before the id is checked, so a row without an id still has its label
        // read first, and a null label fails here.
        Pair typeValues = EmailTypeMapper.map(label.type, label.name);
        DataId dataId = row.dataId;
        if (dataId != null) {
            String rawId = dataId.id;
            if (rawId != null) {
                // Parsing normalizes the id: "007" yields 7 and is sent as "7", while "abc" or an
                // empty string yields null and falls through to the exception.
                Long parsedId = StringsKt.toLongOrNull(rawId);
                if (parsedId != null) {
                    String id = String.valueOf(parsedId.longValue());
                    if (id != null) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                                .withSelection(ContactsContract.Data._ID + " = ?", new String[]{id});
                        builder.withValue(ContactsContract.Data.DATA1, row.address);
                        // Type columns come from the mapping computed above for this row's label
                        // type and name.
                        ValueWriter.putType(builder, typeValues);
                        // The row's primary value also goes through ValueWriter, so one update
                        // sets the address, the type and the primary flag.
                        ValueWriter.putPrimary(builder, row.primary);
                        return builder.build();
                    }
                }
            }
        }
        throw new IllegalStateException("Cannot update email without dataId in metadata");
    }

    public EmailUpdateOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
