// Stand-in for a CameraX camera2 capture request.
package camera2;

public class CameraRequest {
}
