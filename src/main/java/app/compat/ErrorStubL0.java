package app.compat;

import app.schema.ErrorSink;
import app.binder.FieldBinding;
import app.binder.Message;
import app.binder.Options;
import app.binder.Registry;

/**
 * handle always throws an exception built from the source; the error argument plays no part.
 */
public final class ErrorStubL0 implements ErrorSink {

    public static final ErrorStubL0 INSTANCE;

    static {
        // The shared instance is created before the registrations in this block.
        INSTANCE = new ErrorStubL0();

        // Five entries, numbered one to five, each with the default policy.
        Registry.register(Registry.describe(Message.class, new FieldBinding(1, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(2, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(3, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(4, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(5, Options.DEFAULT)));
    }

    @Override
    public void handle(Object source, Object error) {
        throw Registry.unsupported(source);
    }
}
