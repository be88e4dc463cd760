// Stands in for the camera plug-in's surface-result listeners (kind 5: the Flutter preview surface is no longer used).
package callbacks;

import java.util.function.Consumer;

public final class ReleaseAction implements Consumer<Object> {
    public final int kind;
    public Object lastResult;

    public ReleaseAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        lastResult = result;
    }
}
