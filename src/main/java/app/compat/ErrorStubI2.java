/*
 * Exposes one shared ErrorSink instance, and loading the class also registers twelve EntryKind
 * entries through BinderUtils, numbered 1 to 12 and all using ErrorPolicy.DEFAULT.
 */
package app.compat;

import app.schema.ErrorSink;
import app.binder.ErrorEntry;
import app.binder.EntryKind;
import app.binder.ErrorPolicy;
import app.binder.BinderUtils;

/**
 * Every call to handle throws an exception built from the value; the output argument plays no
 * part.
 */
public final class ErrorStubI2 implements ErrorSink {

    public static final ErrorStubI2 INSTANCE;

    static {
        // INSTANCE is assigned first, so it is already non-null while the register calls below
        // run; the block runs once, when the class is first initialized.
        INSTANCE = new ErrorStubI2();

        // If any of these calls throws, class initialization fails, and later uses of the class
        // fail as well.
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(2, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(3, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(4, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(5, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(6, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(7, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(8, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(9, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(10, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(11, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(12, ErrorPolicy.DEFAULT)));
    }

    /**
     * createException must yield an unchecked throwable, as handle declares no checked exceptions.
     */
    @Override
    public void handle(Object value, Object output) {
        throw BinderUtils.createException(value);
    }
}
