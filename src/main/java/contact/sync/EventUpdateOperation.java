/*
 * Maps an event row to an update on the platform contact data table for the row's stored data id.
 * EventTypeMapper turns the label into type columns that ValueWriter writes, and the value from
 * row.value() goes to DATA1. Unlike the email and phone updates, no primary flag is set. A missing
 * or non-numeric id raises IllegalStateException.
 */
package contact.sync;

import app.binder.ValueWriter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import mapping.Label;
import mapping.EventTypeMapper;
import model.DataId;
import model.EventRow;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import kotlin.Pair;

public final class EventUpdateOperation extends FunctionReferenceImpl implements Function1 {
    public static final EventUpdateOperation INSTANCE = new EventUpdateOperation(1, EventRow.class, "toUpdateOperation",
            "toUpdateOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        EventRow row = (EventRow) o;
        Label label = row.label;
        // Computed before the id checks, so a null label fails here with NullPointerException
        // before the missing-id exception can be reached.
        Pair typeValues = EventTypeMapper.map(label.type, label.name);
        DataId dataId = row.dataId;
        if (dataId != null) {
            String rawId = dataId.id;
            if (rawId != null) {
                // A non-numeric id such as "x12" makes this null, and the method ends in the
                // IllegalStateException below.
                Long parsedId = StringsKt.toLongOrNull(rawId);
                if (parsedId != null) {
                    String id = String.valueOf(parsedId.longValue());
                    if (id != null) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                                .withSelection(ContactsContract.Data._ID + " = ?", new String[]{id});
                        builder.withValue(ContactsContract.Data.DATA1, row.value());
                        ValueWriter.putType(builder, typeValues);
                        return builder.build();
                    }
                }
            }
        }
        throw new IllegalStateException("Cannot update event without dataId in metadata");
    }

    public EventUpdateOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
