// Stand-in for CameraX's DynamicRange: the spec a SurfaceRequest carries, used to init the GL renderer and to pick the encoder config.
package capture;

public class CaptureRequestHolder {
}
