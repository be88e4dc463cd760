package app.compat;

import app.schema.ErrorSink;
import app.binder.FieldBinding;
import app.binder.Message;
import app.binder.Options;
import app.binder.Registry;

/**
 * Same shape as the other stubs: handle always throws, built from the source alone, and the error
 * argument is never read.
 */
public final class ErrorStubH2 implements ErrorSink {

    public static final ErrorStubH2 INSTANCE;

    static {
        // Set first so the single shared instance exists before any registration runs.
        INSTANCE = new ErrorStubH2();

        // Seven entries are registered here, numbered one to seven in order, each with the default
        // policy; changing the count changes what this class contributes.
        Registry.register(Registry.describe(Message.class, new FieldBinding(1, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(2, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(3, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(4, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(5, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(6, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(7, Options.DEFAULT)));
    }

    @Override
    public void handle(Object source, Object error) {
        throw Registry.unsupported(source);
    }
}
