// Stands in for CameraX's camera2 capture-session holder.
package session;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class CaptureSessionOwner {
    public ListenableFuture<Object> closeFuture = Futures.immediateFuture(null);

    public void clear() {
    }

    public ListenableFuture<Object> closeFuture() {
        return closeFuture;
    }
}
