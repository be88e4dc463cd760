package app.binder;

/**
 * Error sink that always throws for the given value.
 */
public final class ThrowingHandlerFour implements encoding.ErrorSink {
    public static final ThrowingHandlerFour INSTANCE = new ThrowingHandlerFour();

    @Override // encoding.ErrorSink
    public final void accept(Object obj, Object obj2) {
        throw Descriptors.unsupported(obj);
    }

    static {
        // Builds field descriptors for tags 1 and 2 with default number encoding when the class
        // loads.
        Class<FieldTag> tagType = FieldTag.class;
        NumberEncoding numberEncoding = NumberEncoding.DEFAULT;
        Descriptors.build(Descriptors.describe(tagType, new FieldTagValue(1, numberEncoding)));
        Class<FieldTag> tagType2 = FieldTag.class;
        NumberEncoding numberEncoding2 = NumberEncoding.DEFAULT;
        Descriptors.build(Descriptors.describe(tagType2, new FieldTagValue(2, numberEncoding2)));
    }
}
