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
 * Every call to handle throws, built from the value only; the output is ignored.
 */
public final class ErrorStubL1 implements ErrorSink {

    public static final ErrorStubL1 INSTANCE;

    static {
        // The registrations run once, on first initialization of the class, such as the first read
        // of INSTANCE.
        INSTANCE = new ErrorStubL1();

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
