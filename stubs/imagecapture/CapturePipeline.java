// Stand-in for CameraX's image-capture pipeline result callbacks (the request being served).
package imagecapture;

public class CapturePipeline {
    public final TrackedRequest request;

    public CapturePipeline(TrackedRequest request) {
        this.request = request;
    }
}
