package app.binder;

import app.schema.ErrorSink;

/**
 * The static block registers three ErrorEntry descriptions of EntryKind, numbered 1 to 3, once
 * when the class is initialized.
 */
public final class QuerySetupA implements ErrorSink {
    public static final QuerySetupA INSTANCE = new QuerySetupA();

    static {
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(2, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(3, ErrorPolicy.DEFAULT)));
    }

    /**
     * Every call throws whatever BinderUtils.createException builds for the first argument; the second is
     * ignored.
     */
    @Override
    public final void handle(Object value, Object output) {
        throw BinderUtils.createException(value);
    }
}
