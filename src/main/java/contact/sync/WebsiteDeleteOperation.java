/*
 * Maps a website row to a contact-data delete operation, exposed as a stateless one-argument
 * function through its shared instance.
 */
package contact.sync;

import app.binder.DeleteBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import model.WebsiteRow;

public final class WebsiteDeleteOperation extends FunctionReferenceImpl implements Function1 {
    public static final WebsiteDeleteOperation INSTANCE = new WebsiteDeleteOperation(1, WebsiteRow.class, "toDeleteOperation",
            "toDeleteOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        WebsiteRow row = (WebsiteRow) o;
        // The "website" label and the row's data id go to DeleteBuilder, whose operation is
        // returned.
        return DeleteBuilder.build(DeleteBuilder.selectData("website", row.dataId));
    }

    public WebsiteDeleteOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
