package app.compat;

import app.schema.ErrorSink;
import app.binder.FieldBinding;
import app.binder.Message;
import app.binder.Options;
import app.binder.Registry;

/**
 * handle always throws, using only the source argument.
 */
public final class ErrorStubJ2 implements ErrorSink {

    public static final ErrorStubJ2 INSTANCE;

    static {
        INSTANCE = new ErrorStubJ2();

        // Registers two entries, numbered one and two, with the default policy.
        Registry.register(Registry.describe(Message.class, new FieldBinding(1, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(2, Options.DEFAULT)));
    }

    @Override
    public void handle(Object source, Object error) {
        throw Registry.unsupported(source);
    }
}
