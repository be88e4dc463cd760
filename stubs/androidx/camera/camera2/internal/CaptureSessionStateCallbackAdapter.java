// Stands in for CameraX's capture-session state-callback adapters (kind 1: forwards to the opener).
package androidx.camera.camera2.internal;

public final class CaptureSessionStateCallbackAdapter {
    public CaptureSessionStateCallbackAdapter(int kind, SynchronizedCaptureSessionOpener opener) {
    }
}
