package app.compat;

import app.schema.ErrorSink;
import app.binder.ErrorEntry;
import app.binder.EntryKind;
import app.binder.ErrorPolicy;
import app.binder.BinderUtils;

/**
 * Every call to handle throws, so this sink never returns normally; the output argument is ignored
 * and only the value goes into the exception.
 */
public final class ErrorStubH0 implements ErrorSink {

    public static final ErrorStubH0 INSTANCE;

    static {
        // The instance is assigned before the registrations below, so it already exists while they
        // run.
        INSTANCE = new ErrorStubH0();

        // Registers four entries numbered one to four, all using the default policy.
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(2, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(3, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(4, ErrorPolicy.DEFAULT)));
    }

    @Override
    public void handle(Object value, Object output) {
        throw BinderUtils.createException(value);
    }
}
