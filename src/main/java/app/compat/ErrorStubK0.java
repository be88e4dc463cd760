/*
 * Holds a shared ErrorSink whose class initializer registers three EntryKind entries through
 * BinderUtils, numbered 1 to 3 with ErrorPolicy.DEFAULT.
 */
package app.compat;

import app.schema.ErrorSink;
import app.binder.ErrorEntry;
import app.binder.EntryKind;
import app.binder.ErrorPolicy;
import app.binder.BinderUtils;

/**
 * handle always throws; the exception comes from the value only.
 */
public final class ErrorStubK0 implements ErrorSink {

    public static final ErrorStubK0 INSTANCE;

    static {
        // These registrations run once, when the class is first initialized, for example on the
        // first read of INSTANCE.
        INSTANCE = new ErrorStubK0();

        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(2, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(3, ErrorPolicy.DEFAULT)));
    }

    @Override
    public void handle(Object value, Object output) {
        throw BinderUtils.createException(value);
    }
}
