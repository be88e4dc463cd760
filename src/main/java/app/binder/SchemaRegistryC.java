package app.binder;

import app.schema.ErrorSink;

/**
 * The static block registers field numbers 1 to 5 for EntryKind once, at class initialization.
 */
public final class SchemaRegistryC implements ErrorSink {

    public static final SchemaRegistryC INSTANCE = new SchemaRegistryC();

    static {
        registerC(1);
        registerC(2);
        registerC(3);
        registerC(4);
        registerC(5);
    }

    private static void registerC(int fieldNumber) {
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(fieldNumber, ErrorPolicy.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object output) {
        // Every value is rejected; nothing is written to the output.
        throw BinderUtils.createException(value);
    }
}
