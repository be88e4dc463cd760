package app.compat;

import app.schema.ErrorSink;
import app.binder.FieldBinding;
import app.binder.Message;
import app.binder.Options;
import app.binder.Registry;

/**
 * Every call to handle throws, so this sink never returns normally; the error argument is ignored
 * and only the source goes into the exception.
 */
public final class ErrorStubH0 implements ErrorSink {

    public static final ErrorStubH0 INSTANCE;

    static {
        // The instance is assigned before the registrations below, so it already exists while they
        // run.
        INSTANCE = new ErrorStubH0();

        // Registers four entries numbered one to four, all using the default policy.
        Registry.register(Registry.describe(Message.class, new FieldBinding(1, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(2, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(3, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(4, Options.DEFAULT)));
    }

    @Override
    public void handle(Object source, Object error) {
        throw Registry.unsupported(source);
    }
}
