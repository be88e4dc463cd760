package app.binder;

import app.schema.ErrorSink;

/**
 * Registers a single EntryKind binding, number 1, when the class initializes.
 */
public final class QuerySetupC implements ErrorSink {
    public static final QuerySetupC INSTANCE = new QuerySetupC();

    static {
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
    }

    /**
     * Always throws; output is ignored.
     */
    @Override
    public final void handle(Object value, Object output) {
        throw BinderUtils.createException(value);
    }
}
