package app.binder;

import app.schema.ErrorSink;

/**
 * The static block registers three FieldBinding descriptions of Message, numbered 1 to 3, once
 * when the class is initialized.
 */
public final class QuerySetupA implements ErrorSink {
    public static final QuerySetupA INSTANCE = new QuerySetupA();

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
    }

    /**
     * Every call throws whatever BinderUtils.createException builds for the first argument; the second is
     * ignored.
     */
    @Override
    public final void handle(Object obj, Object obj2) {
        throw BinderUtils.createException(obj);
    }
}
