package app.compat;

import app.schema.ErrorSink;
import app.binder.FieldBinding;
import app.binder.Message;
import app.binder.Options;
import app.binder.Registry;

/**
 * Every call to handle throws, built from the source alone; the error argument is never used.
 */
public final class ErrorStubJ1 implements ErrorSink {

    public static final ErrorStubJ1 INSTANCE;

    static {
        // The shared instance is created before any registration runs in this block.
        INSTANCE = new ErrorStubJ1();

        // Nine entries, numbered one to nine in order, all with the default policy.
        Registry.register(Registry.describe(Message.class, new FieldBinding(1, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(2, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(3, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(4, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(5, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(6, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(7, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(8, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(9, Options.DEFAULT)));
    }

    @Override
    public void handle(Object source, Object error) {
        throw Registry.unsupported(source);
    }
}
