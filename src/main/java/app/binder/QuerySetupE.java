package app.binder;

import app.schema.ErrorSink;

/**
 * Class initialization registers six Message field bindings, numbered 1 through 6 in order, all
 * with Options.DEFAULT.
 */
public final class QuerySetupE implements ErrorSink {
    public static final QuerySetupE INSTANCE = new QuerySetupE();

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
        Class<Message> cls4 = Message.class;
        Options options4 = Options.DEFAULT;
        Registry.register(Registry.describe(cls4, new FieldBinding(4, options4)));
        Class<Message> cls5 = Message.class;
        Options options5 = Options.DEFAULT;
        Registry.register(Registry.describe(cls5, new FieldBinding(5, options5)));
        Class<Message> cls6 = Message.class;
        Options options6 = Options.DEFAULT;
        Registry.register(Registry.describe(cls6, new FieldBinding(6, options6)));
    }

    /**
     * Always throws the exception from Registry.unsupported built from obj; obj2 is never read.
     */
    @Override
    public final void handle(Object obj, Object obj2) {
        throw Registry.unsupported(obj);
    }
}
