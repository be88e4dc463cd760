// Stand-in for CameraX's Timebase/processing hint passed to the video encoder config suppliers.
package surface;

public interface ProcessingCallback {
}
