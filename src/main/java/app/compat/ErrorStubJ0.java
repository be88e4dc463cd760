/*
 * Holds a shared ErrorSink whose class initializer registers four EntryKind entries through
 * BinderUtils, numbered 1 to 4 with ErrorPolicy.DEFAULT.
 */
package app.compat;

import app.schema.ErrorSink;
import app.binder.ErrorEntry;
import app.binder.EntryKind;
import app.binder.ErrorPolicy;
import app.binder.BinderUtils;

/**
 * handle always throws; the exception is built from the value and the output is ignored.
 */
public final class ErrorStubJ0 implements ErrorSink {

    public static final ErrorStubJ0 INSTANCE;

    static {
        // The registrations run once, on first initialization of the class, such as the first read
        // of INSTANCE.
        INSTANCE = new ErrorStubJ0();

        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(2, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(3, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(4, ErrorPolicy.DEFAULT)));
    }

    @Override
    public void handle(Object value, Object output) {
        throw BinderUtils.createException(value);
    }
}
