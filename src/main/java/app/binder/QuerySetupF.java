package app.binder;

import app.schema.ErrorSink;

/**
 * Registers five EntryKind bindings numbered 1, 2, 4, 5 and 6; number 3 is not registered here.
 */
public final class QuerySetupF implements ErrorSink {
    public static final QuerySetupF INSTANCE = new QuerySetupF();

    static {
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(2, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(4, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(5, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(6, ErrorPolicy.DEFAULT)));
    }

    /**
     * Always throws the exception from BinderUtils.createException built from value; output is never read.
     */
    @Override
    public final void handle(Object value, Object output) {
        throw BinderUtils.createException(value);
    }
}
