/*
 * Maps a social media row to a contact-data delete operation, exposed as a stateless one-argument
 * function through its shared instance.
 */
package contact.sync;

import app.binder.DeleteBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import model.SocialMediaRow;

public final class SocialMediaDeleteOperation extends FunctionReferenceImpl implements Function1 {
    public static final SocialMediaDeleteOperation INSTANCE = new SocialMediaDeleteOperation(1, SocialMediaRow.class, "toDeleteOperation",
            "toDeleteOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        SocialMediaRow row = (SocialMediaRow) o;
        // DeleteBuilder gets the "social media" label, space included, and the row's data id, and
        // builds the returned operation.
        return DeleteBuilder.build(DeleteBuilder.selectData("social media", row.dataId));
    }

    public SocialMediaDeleteOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
