/*
 * Provides one shared ErrorSink instance, and its class initializer also registers nine EntryKind
 * entries through BinderUtils, numbered 1 to 9 and all using ErrorPolicy.DEFAULT.
 */
package app.compat;

import app.schema.ErrorSink;
import app.binder.ErrorEntry;
import app.binder.EntryKind;
import app.binder.ErrorPolicy;
import app.binder.BinderUtils;

/**
 * Every call to handle throws, built from the value alone; the output argument is never used.
 */
public final class ErrorStubJ1 implements ErrorSink {

    public static final ErrorStubJ1 INSTANCE;

    static {
        // This runs once, when the class is first initialized; INSTANCE is set before the
        // registrations, and if any register call throws, the class fails to initialize.
        INSTANCE = new ErrorStubJ1();

        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(2, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(3, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(4, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(5, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(6, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(7, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(8, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(9, ErrorPolicy.DEFAULT)));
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
