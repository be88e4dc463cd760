// Stand-in for a surface-update listener of a CameraX surface output.
package video;

public interface SurfaceRequestCallback {
}
