package app.compat;

import app.schema.ErrorSink;
import app.binder.FieldBinding;
import app.binder.Message;
import app.binder.Options;
import app.binder.Registry;

/**
 * handle always throws, using only the source; callers cannot expect it to return.
 */
public final class ErrorStubI1 implements ErrorSink {

    public static final ErrorStubI1 INSTANCE;

    static {
        // Assigned before the registrations so the shared instance exists first.
        INSTANCE = new ErrorStubI1();

        // Seven entries, numbered one to seven, all with the default policy.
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
