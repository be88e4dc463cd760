package callbacks;

import java.util.function.Consumer;

/**
 * The camera plug-in's surface-result listeners (kind 5: the Flutter preview surface is no longer used).
 */
public final class ReleaseAction implements Consumer<Object> {
    /**
     * kind is not kept, and accept leaves the result untouched.
     */
    public ReleaseAction(int kind) {
    }

    @Override
    public void accept(Object result) {
    }
}
