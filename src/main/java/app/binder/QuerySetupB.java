package app.binder;

import app.schema.ErrorSink;

/**
 * Class initialization registers six Message field bindings, numbered 1 through 6 in order, all
 * with ErrorPolicy.DEFAULT.
 */
public final class QuerySetupB implements ErrorSink {
    public static final QuerySetupB INSTANCE = new QuerySetupB();

    static {
        Class<EntryKind> cls = EntryKind.class;
        ErrorPolicy options = ErrorPolicy.DEFAULT;
        BinderUtils.register(BinderUtils.createEntry(cls, new ErrorEntry(1, options)));
        Class<EntryKind> cls2 = EntryKind.class;
        ErrorPolicy options2 = ErrorPolicy.DEFAULT;
        BinderUtils.register(BinderUtils.createEntry(cls2, new ErrorEntry(2, options2)));
        Class<EntryKind> cls3 = EntryKind.class;
        ErrorPolicy options3 = ErrorPolicy.DEFAULT;
        BinderUtils.register(BinderUtils.createEntry(cls3, new ErrorEntry(3, options3)));
        Class<EntryKind> cls4 = EntryKind.class;
        ErrorPolicy options4 = ErrorPolicy.DEFAULT;
        BinderUtils.register(BinderUtils.createEntry(cls4, new ErrorEntry(4, options4)));
        Class<EntryKind> cls5 = EntryKind.class;
        ErrorPolicy options5 = ErrorPolicy.DEFAULT;
        BinderUtils.register(BinderUtils.createEntry(cls5, new ErrorEntry(5, options5)));
        Class<EntryKind> cls6 = EntryKind.class;
        ErrorPolicy options6 = ErrorPolicy.DEFAULT;
        BinderUtils.register(BinderUtils.createEntry(cls6, new ErrorEntry(6, options6)));
    }

    /**
     * Always throws the exception from BinderUtils.createException built from obj; obj2 is never read.
     */
    @Override
    public final void handle(Object obj, Object obj2) {
        throw BinderUtils.createException(obj);
    }
}
