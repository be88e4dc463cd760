package app.binder;

import app.schema.ErrorSink;

/**
 * The static block registers field numbers 1 to 6 for Message once, at class initialization.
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
    public final void handle(Object key, Object error) {
        // Every key is rejected; no error is ever handled here.
        throw BinderUtils.createException(key);
    }
}
