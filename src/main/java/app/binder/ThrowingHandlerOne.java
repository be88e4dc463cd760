package app.binder;

/**
 * Error sink that always throws for the given value.
 */
public final class ThrowingHandlerOne implements app.schema.ErrorSink {
    public static final ThrowingHandlerOne INSTANCE = new ThrowingHandlerOne();

    @Override // app.schema.ErrorSink
    public final void handle(Object obj, Object obj2) {
        throw Registry.unsupported(obj);
    }

    static {
        // Builds field descriptors for tags 1 to 3 with default number encoding when the class
        // loads.
        Class<Message> tagType = Message.class;
        Options numberEncoding = Options.DEFAULT;
        Registry.register(Registry.describe(tagType, new FieldBinding(1, numberEncoding)));
        Class<Message> tagType2 = Message.class;
        Options numberEncoding2 = Options.DEFAULT;
        Registry.register(Registry.describe(tagType2, new FieldBinding(2, numberEncoding2)));
        Class<Message> tagType3 = Message.class;
        Options numberEncoding3 = Options.DEFAULT;
        Registry.register(Registry.describe(tagType3, new FieldBinding(3, numberEncoding3)));
    }
}
