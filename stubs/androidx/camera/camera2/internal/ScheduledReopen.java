// Stands in for CameraX's scheduled camera reopen.
package androidx.camera.camera2.internal;

public class ScheduledReopen {
    public boolean cancelled;
    public StateCallback stateCallback;

    public static class StateCallback {
        public Camera2CameraImpl camera;
        public boolean activateReopenQuirk;

        public boolean shouldActivateReopenQuirk() {
            return activateReopenQuirk;
        }
    }
}
