// Stands in for CameraX's capture-session state-callback adapters (kind 1: forwards to the opener).
package s;

public final class e0_2 {
    public e0_2(int kind, P0_2 opener) {
    }
}
