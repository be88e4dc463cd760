// Stands in for a CameraX camera2 holder of a pending request.
package camera2;

public class PendingRequestHolder {
    public Object pendingRequest;
}
