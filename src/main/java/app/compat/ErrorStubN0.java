/*
 * Provides one shared ErrorSink instance, and its class initializer registers five EntryKind
 * entries through BinderUtils, numbered 1 to 5 with ErrorPolicy.DEFAULT.
 */
package app.compat;

import app.schema.ErrorSink;
import app.binder.ErrorEntry;
import app.binder.EntryKind;
import app.binder.ErrorPolicy;
import app.binder.BinderUtils;

/**
 * handle always throws an exception built from the value; the output argument plays no part.
 */
public final class ErrorStubN0 implements ErrorSink {

    public static final ErrorStubN0 INSTANCE;

    static {
        // Runs once, on first initialization of the class; if any register call throws, the class
        // fails to initialize.
        INSTANCE = new ErrorStubN0();

        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(2, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(3, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(4, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(5, ErrorPolicy.DEFAULT)));
    }

    /**
     * createException must return an unchecked throwable, since handle declares no checked
     * exceptions.
     */
    @Override
    public void handle(Object value, Object output) {
        throw BinderUtils.createException(value);
    }
}
