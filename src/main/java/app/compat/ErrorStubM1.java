package app.compat;

import app.schema.ErrorSink;
import app.binder.FieldBinding;
import app.binder.Message;
import app.binder.Options;
import app.binder.Registry;

/**
 * handle always throws an exception built from the source.
 */
public final class ErrorStubM1 implements ErrorSink {

    public static final ErrorStubM1 INSTANCE;

    static {
        INSTANCE = new ErrorStubM1();

        // Registers two entries, numbered one and two, with the default policy.
        Registry.register(Registry.describe(Message.class, new FieldBinding(1, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(2, Options.DEFAULT)));
    }

    @Override
    public void handle(Object source, Object error) {
        throw Registry.unsupported(source);
    }
}
