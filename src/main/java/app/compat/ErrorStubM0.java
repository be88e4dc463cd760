/*
 * Holds a shared ErrorSink whose class initializer registers a single EntryKind entry, numbered 1
 * with ErrorPolicy.DEFAULT.
 */
package app.compat;

import app.schema.ErrorSink;
import app.binder.ErrorEntry;
import app.binder.EntryKind;
import app.binder.ErrorPolicy;
import app.binder.BinderUtils;

/**
 * handle always throws; the exception uses only the value.
 */
public final class ErrorStubM0 implements ErrorSink {

    public static final ErrorStubM0 INSTANCE;

    static {
        // Runs once, on the class's first initialization.
        INSTANCE = new ErrorStubM0();

        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
    }

    @Override
    public void handle(Object value, Object output) {
        throw BinderUtils.createException(value);
    }
}
