package app.binder;

import app.schema.ErrorSink;

/**
 * The static block registers three FieldBinding descriptions of Message, numbered 1 to 3, once
 * when the class is initialized.
 */
public final class QuerySetupA implements ErrorSink {
    public static final QuerySetupA INSTANCE = new QuerySetupA();

    static {
        Class<Message> cls = Message.class;
        Options options = Options.DEFAULT;
        Registry.register(Registry.describe(cls, new FieldBinding(1, options)));
        Class<Message> cls2 = Message.class;
        Options options2 = Options.DEFAULT;
        Registry.register(Registry.describe(cls2, new FieldBinding(2, options2)));
        Class<Message> cls3 = Message.class;
        Options options3 = Options.DEFAULT;
        Registry.register(Registry.describe(cls3, new FieldBinding(3, options3)));
    }

    /**
     * Every call throws whatever Registry.unsupported builds for the first argument; the second is
     * ignored.
     */
    @Override
    public final void handle(Object obj, Object obj2) {
        throw Registry.unsupported(obj);
    }
}
