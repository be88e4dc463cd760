// Stands in for CameraX's SynchronizedCaptureSessionBaseImpl.
package session;

public class CaptureSessionBase {
}
