/*
 * Maps a social media row to an update on the platform contact data table for the entry named by
 * its data id. The username goes to DATA1. SocialMediaTypeMapper's pair for the label is written
 * directly as two columns rather than through ValueWriter. A missing or non-numeric id raises
 * IllegalStateException.
 */
package contact.sync;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import mapping.Label;
import mapping.SocialMediaTypeMapper;
import model.DataId;
import model.SocialMediaRow;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import kotlin.Pair;

public final class SocialMediaUpdateOperation extends FunctionReferenceImpl implements Function1 {
    public static final SocialMediaUpdateOperation INSTANCE = new SocialMediaUpdateOperation(1, SocialMediaRow.class, "toUpdateOperation",
            "toUpdateOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        SocialMediaRow row = (SocialMediaRow) o;
        Label label = row.label;
        // Mapped before the id checks, so the label is read even for rows that end in the
        // exception.
        Pair protocolValues = SocialMediaTypeMapper.map(label.type, label.name);
        DataId dataId = row.dataId;
        if (dataId != null) {
            String rawId = dataId.id;
            if (rawId != null) {
                // "9" gives 9 and is sent as "9", while an id with a space such as " 9" gives null
                // and leads to the exception.
                Long parsedId = StringsKt.toLongOrNull(rawId);
                if (parsedId != null) {
                    String id = String.valueOf(parsedId.longValue());
                    if (id != null) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                                .withSelection(ContactsContract.Data._ID + " = ?", new String[]{id});
                        builder.withValue(ContactsContract.Data.DATA1, row.username);
                        // The pair's first element lands in DATA5 and its second in DATA6; in the
                        // platform's instant-messaging layout these are the protocol and custom
                        // protocol columns.
                        builder.withValue(ContactsContract.Data.DATA5, protocolValues.getFirst());
                        builder.withValue(ContactsContract.Data.DATA6, protocolValues.getSecond());
                        return builder.build();
                    }
                }
            }
        }
        throw new IllegalStateException("Cannot update social media without dataId in metadata");
    }

    public SocialMediaUpdateOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
