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
 * handle always throws, using only the value; callers cannot expect it to return.
 */
public final class ErrorStubI1 implements ErrorSink {

    public static final ErrorStubI1 INSTANCE;

    static {
        // This runs once, on the class's first initialization; if any register call throws, the
        // class fails to initialize.
        INSTANCE = new ErrorStubI1();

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
