// Stand-in for CameraX's immediate successful future (ImmediateFuture.ImmediateSuccessfulFuture).
package futures;

import com.google.common.util.concurrent.AbstractFuture;

public final class ImmediateFuture extends AbstractFuture<Object> {
    public final Object value;

    public ImmediateFuture(Object value) {
        this.value = value;
        set(value);
    }
}
