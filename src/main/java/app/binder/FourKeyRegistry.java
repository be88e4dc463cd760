/*
 * Registers four entries, numbered 1 to 4 with the default policy, once when the class loads. The
 * shared instance's handle never writes output; every call throws the exception that BinderUtils
 * builds from the item.
 */
package app.binder;

import app.schema.ErrorSink;

public final class FourKeyRegistry implements ErrorSink {
    public static final FourKeyRegistry instance = new FourKeyRegistry();

    static {
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(1, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(2, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(3, ErrorPolicy.DEFAULT)));
        BinderUtils.register(BinderUtils.createEntry(EntryKind.class, new ErrorEntry(4, ErrorPolicy.DEFAULT)));
    }

    @Override
    public final void handle(Object item, Object output) {
        throw BinderUtils.createException(item);
    }
}
