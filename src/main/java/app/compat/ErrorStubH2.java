/*
 * Provides one shared ErrorSink instance, and its class initializer also registers seven EntryKind
 * entries through BinderUtils, numbered 1 to 7 and all using ErrorPolicy.DEFAULT.
 */
package app.compat;

import app.schema.ErrorSink;
import app.binder.ErrorEntry;
import app.binder.EntryKind;
import app.binder.ErrorPolicy;
import app.binder.BinderUtils;

/**
 * Same shape as the other stubs: handle always throws, built from the value alone, and the output
 * argument is never read.
 */
public final class ErrorStubH2 implements ErrorSink {

    public static final ErrorStubH2 INSTANCE;

    static {
        // This runs once, when the class is first initialized, for example on the first read of
        // INSTANCE; if any register call throws, the class fails to initialize.
        INSTANCE = new ErrorStubH2();

        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(2, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(3, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(4, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(5, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(6, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(7, ErrorPolicy.DEFAULT)));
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
