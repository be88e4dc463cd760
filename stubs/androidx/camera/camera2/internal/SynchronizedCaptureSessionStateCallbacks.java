// Stands in for CameraX's combined capture-session state callbacks (kind 2: a list of callbacks, kind 1: the session config's callbacks).
package androidx.camera.camera2.internal;

import java.util.List;

public final class SynchronizedCaptureSessionStateCallbacks extends CaptureSessionStateCallback {
    public final List callbacks;

    public SynchronizedCaptureSessionStateCallbacks(int kind, List callbacks) {
        this.callbacks = callbacks;
    }
}
