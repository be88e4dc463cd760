package app.binder;

import app.schema.ErrorSink;

/**
 * Declares field tags 1 to 3; writing through it always throws.
 */
public final class ThreeKeyRegistry implements ErrorSink {
    public static final ThreeKeyRegistry instance = new ThreeKeyRegistry();

    static {
        Registry.register(Registry.describe(Message.class, new FieldBinding(1, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(2, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(3, Options.DEFAULT)));
    }

    @Override
    public final void handle(Object item, Object obj) {
        throw Registry.unsupported(item);
    }
}
