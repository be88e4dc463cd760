// Stands in for CameraX's capture-session state callback.
package s;

public abstract class L0 {
}
