/*
 * Holds a shared ErrorSink whose class initializer registers two EntryKind entries through
 * BinderUtils, numbered 1 and 2 with ErrorPolicy.DEFAULT.
 */
package app.compat;

import app.schema.ErrorSink;
import app.binder.ErrorEntry;
import app.binder.EntryKind;
import app.binder.ErrorPolicy;
import app.binder.BinderUtils;

/**
 * handle always throws, using only the value argument.
 */
public final class ErrorStubJ2 implements ErrorSink {

    public static final ErrorStubJ2 INSTANCE;

    static {
        // Runs once, on the class's first initialization.
        INSTANCE = new ErrorStubJ2();

        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(2, ErrorPolicy.DEFAULT)));
    }

    @Override
    public void handle(Object value, Object output) {
        throw BinderUtils.createException(value);
    }
}
