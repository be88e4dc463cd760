package app.binder;

import app.schema.ErrorSink;

/**
 * Class initialization registers six EntryKind field bindings, numbered 1 through 6 in order, all
 * with ErrorPolicy.DEFAULT.
 */
public final class QuerySetupE implements ErrorSink {
    public static final QuerySetupE INSTANCE = new QuerySetupE();

    static {
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(2, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(3, ErrorPolicy.DEFAULT)));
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
