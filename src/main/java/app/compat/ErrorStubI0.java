package app.compat;

import app.schema.ErrorSink;
import app.binder.FieldBinding;
import app.binder.Message;
import app.binder.Options;
import app.binder.Registry;

/**
 * handle always throws; the exception is made from the source only.
 */
public final class ErrorStubI0 implements ErrorSink {

    public static final ErrorStubI0 INSTANCE;

    static {
        INSTANCE = new ErrorStubI0();

        // Registers three entries, numbered one to three, each with the default policy.
        Registry.register(Registry.describe(Message.class, new FieldBinding(1, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(2, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(3, Options.DEFAULT)));
    }

    @Override
    public void handle(Object source, Object error) {
        throw Registry.unsupported(source);
    }
}
