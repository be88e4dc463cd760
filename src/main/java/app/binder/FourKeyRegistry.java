package app.binder;

import encoding.ErrorSink;

/**
 * Declares field tags 1 to 4; writing through it always throws.
 */
public final class FourKeyRegistry implements ErrorSink {
    public static final FourKeyRegistry instance = new FourKeyRegistry();

    static {
        Registry.describe(Registry.annotationMap(Message.class, new FieldBinding(1, Options.DEFAULT)));
        Registry.describe(Registry.annotationMap(Message.class, new FieldBinding(2, Options.DEFAULT)));
        Registry.describe(Registry.annotationMap(Message.class, new FieldBinding(3, Options.DEFAULT)));
        Registry.describe(Registry.annotationMap(Message.class, new FieldBinding(4, Options.DEFAULT)));
    }

    @Override
    public final void write(Object item, Object obj) {
        throw Registry.unsupported(item);
    }
}
