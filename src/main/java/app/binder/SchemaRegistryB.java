package app.binder;

import app.schema.ErrorSink;

/**
 * The static block registers field numbers 1 to 4 for EntryKind once, at class initialization.
 */
public final class SchemaRegistryB implements ErrorSink {

    public static final SchemaRegistryB INSTANCE = new SchemaRegistryB();

    static {
        registerB(1);
        registerB(2);
        registerB(3);
        registerB(4);
    }

    private static void registerB(int fieldNumber) {
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(fieldNumber, ErrorPolicy.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object output) {
        // Every value is rejected; nothing is written to the output.
        throw BinderUtils.createException(value);
    }
}
