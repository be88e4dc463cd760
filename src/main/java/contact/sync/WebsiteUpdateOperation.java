/*
 * Maps a website row to an update on the platform contact data table for the entry named by its
 * data id. The URL is written to DATA1, and WebsiteTypeMapper's pair for the label goes through
 * ValueWriter as type columns. No primary flag is set. A missing or non-numeric id raises
 * IllegalStateException.
 */
package contact.sync;

import app.binder.ValueWriter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import mapping.Label;
import mapping.WebsiteTypeMapper;
import model.DataId;
import model.WebsiteRow;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import kotlin.Pair;

public final class WebsiteUpdateOperation extends FunctionReferenceImpl implements Function1 {
    public static final WebsiteUpdateOperation INSTANCE = new WebsiteUpdateOperation(1, WebsiteRow.class, "toUpdateOperation",
            "toUpdateOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        WebsiteRow row = (WebsiteRow) o;
        Label label = row.label;
        // Runs before the id is checked, so a null label throws NullPointerException here instead
        // of the missing-id exception.
        Pair typeValues = WebsiteTypeMapper.map(label.type, label.name);
        DataId dataId = row.dataId;
        if (dataId != null) {
            String rawId = dataId.id;
            if (rawId != null) {
                // An id of "-5" parses to -5 and is sent as "-5", so the sign is kept and only
                // text that is not a whole number is rejected.
                Long parsedId = StringsKt.toLongOrNull(rawId);
                if (parsedId != null) {
                    String id = String.valueOf(parsedId.longValue());
                    if (id != null) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                                .withSelection(ContactsContract.Data._ID + " = ?", new String[]{id});
                        builder.withValue(ContactsContract.Data.DATA1, row.url);
                        ValueWriter.putType(builder, typeValues);
                        return builder.build();
                    }
                }
            }
        }
        throw new IllegalStateException("Cannot update website without dataId in metadata");
    }

    public WebsiteUpdateOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
