package app.binder;

/**
 * Error sink that always throws for the given value.
 */
public final class ThrowingHandlerOne implements encoding.ErrorSink {
    public static final ThrowingHandlerOne INSTANCE = new ThrowingHandlerOne();

    @Override // encoding.ErrorSink
    public final void accept(Object obj, Object obj2) {
        throw Descriptors.unsupported(obj);
    }

    static {
        // Builds field descriptors for tags 1 to 3 with default number encoding when the class
        // loads.
        Class<FieldTag> tagType = FieldTag.class;
        NumberEncoding numberEncoding = NumberEncoding.DEFAULT;
        Descriptors.build(Descriptors.describe(tagType, new FieldTagValue(1, numberEncoding)));
        Class<FieldTag> tagType2 = FieldTag.class;
        NumberEncoding numberEncoding2 = NumberEncoding.DEFAULT;
        Descriptors.build(Descriptors.describe(tagType2, new FieldTagValue(2, numberEncoding2)));
        Class<FieldTag> tagType3 = FieldTag.class;
        NumberEncoding numberEncoding3 = NumberEncoding.DEFAULT;
        Descriptors.build(Descriptors.describe(tagType3, new FieldTagValue(3, numberEncoding3)));
    }
}
