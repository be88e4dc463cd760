/*
 * Error sink that never returns normally: handle throws whatever BinderUtils.createException
 * builds from the value and ignores output; one shared INSTANCE is provided.
 */
package app.binder;

public final class ThrowingHandlerOne implements app.schema.ErrorSink {
    public static final ThrowingHandlerOne INSTANCE = new ThrowingHandlerOne();

    @Override // app.schema.ErrorSink
    public final void handle(Object value, Object output) {
        throw BinderUtils.createException(value);
    }

    static {
        // Loading this class registers three default-policy error entries, numbered 1 to 3.
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(2, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(3, ErrorPolicy.DEFAULT)));
    }
}
