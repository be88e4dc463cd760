package app.binder;

/**
 * Error sink that always throws for the given value.
 */
public final class ThrowingHandlerOne implements app.schema.ErrorSink {
    public static final ThrowingHandlerOne INSTANCE = new ThrowingHandlerOne();

    @Override // app.schema.ErrorSink
    public final void handle(Object obj, Object obj2) {
        throw BinderUtils.createException(obj);
    }

    static {
        // Builds field descriptors for tags 1 to 3 with default number encoding when the class
        // loads.
        Class<EntryKind> tagType = EntryKind.class;
        ErrorPolicy numberEncoding = ErrorPolicy.DEFAULT;
        BinderUtils.register(BinderUtils.createEntry(tagType, new ErrorEntry(1, numberEncoding)));
        Class<EntryKind> tagType2 = EntryKind.class;
        ErrorPolicy numberEncoding2 = ErrorPolicy.DEFAULT;
        BinderUtils.register(BinderUtils.createEntry(tagType2, new ErrorEntry(2, numberEncoding2)));
        Class<EntryKind> tagType3 = EntryKind.class;
        ErrorPolicy numberEncoding3 = ErrorPolicy.DEFAULT;
        BinderUtils.register(BinderUtils.createEntry(tagType3, new ErrorEntry(3, numberEncoding3)));
    }
}
