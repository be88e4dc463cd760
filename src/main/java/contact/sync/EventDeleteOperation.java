/*
 * Maps an event row to a contact-data delete operation, packaged as a stateless one-argument
 * function object reachable through its shared instance.
 */
package contact.sync;

import app.binder.DeleteBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import model.EventRow;

public final class EventDeleteOperation extends FunctionReferenceImpl implements Function1 {
    public static final EventDeleteOperation INSTANCE = new EventDeleteOperation(1, EventRow.class, "toDeleteOperation",
            "toDeleteOperation()Landroid/content/ContentProviderOperation;", 0);

    @Override
    public final Object invoke(Object o) {
        EventRow row = (EventRow) o;
        // Passes the "event" kind label with the row's data id to DeleteBuilder and returns what
        // it builds.
        return DeleteBuilder.build(DeleteBuilder.selectData("event", row.dataId));
    }

    public EventDeleteOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
