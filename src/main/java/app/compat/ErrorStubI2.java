package app.compat;

import app.schema.ErrorSink;
import app.binder.FieldBinding;
import app.binder.Message;
import app.binder.Options;
import app.binder.Registry;

/**
 * Every call to handle throws an exception built from the source; the error argument plays no
 * part.
 */
public final class ErrorStubI2 implements ErrorSink {

    public static final ErrorStubI2 INSTANCE;

    static {
        // The single shared instance is created before the static block registers anything.
        INSTANCE = new ErrorStubI2();

        // Twelve entries are registered, numbered one through twelve in order, each with the
        // default policy, more than any other stub here; keep the numbering contiguous when
        // editing.
        Registry.register(Registry.describe(Message.class, new FieldBinding(1, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(2, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(3, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(4, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(5, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(6, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(7, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(8, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(9, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(10, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(11, Options.DEFAULT)));
        Registry.register(Registry.describe(Message.class, new FieldBinding(12, Options.DEFAULT)));
    }

    @Override
    public void handle(Object source, Object error) {
        throw Registry.unsupported(source);
    }
}
