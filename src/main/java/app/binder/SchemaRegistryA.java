package app.binder;

import app.schema.ErrorSink;

/**
 * The static block registers field numbers 1 to 6 for EntryKind once, at class initialization.
 */
public final class SchemaRegistryA implements ErrorSink {

    public static final SchemaRegistryA INSTANCE = new SchemaRegistryA();

    static {
        registerA(1);
        registerA(2);
        registerA(3);
        registerA(4);
        registerA(5);
        registerA(6);
    }

    private static void registerA(int fieldNumber) {
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(fieldNumber, ErrorPolicy.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object output) {
        // Every value is rejected; nothing is written to the output.
        throw BinderUtils.createException(value);
    }
}
