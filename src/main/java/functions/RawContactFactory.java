package functions;

import android.content.ContentResolver;

import app.binder.ContactAccountUtils;
import kotlin.jvm.functions.Function0;

/**
 * Supplies, when asked, the account whose raw contact takes a contact's changes.
 */
public final class RawContactFactory implements Function0 {
    public final int kind;
    public final Object arg;

    public RawContactFactory(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2:
                // The default account looked up beforehand; it may be null.
                return arg;
            default:
                // Any other kind looks the default account up on every call, with arg as the
                // ContentResolver.
                return ContactAccountUtils.defaultAccount((ContentResolver) arg);
        }
    }
}
