// Stands in for CameraX's Camera2CameraImpl (its state and open calls).
package s;

public class E_2 {
    public A_2 o = A_2.INITIALIZED;

    /** Tries to open the camera. */
    public void K(boolean fromScheduledRetry) {
        o = A_2.OPENING;
    }

    /** Opens or reopens the camera. */
    public void J(boolean fromScheduledRetry) {
        o = A_2.REOPENING;
    }

    public void D() {
    }
}
