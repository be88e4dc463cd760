// Stands in for CameraX's Camera2CameraImpl (its state and open calls).
package s;

public class E_2 {
    public A_2 o = A_2.INITIALIZED;
    public int openAttempts;
    public int reopenAttempts;
    public int configureCalls;

    /** Tries to open the camera. */
    public void K(boolean fromScheduledRetry) {
        openAttempts++;
        o = A_2.OPENING;
    }

    /** Opens or reopens the camera. */
    public void J(boolean fromScheduledRetry) {
        reopenAttempts++;
        o = A_2.REOPENING;
    }

    public void D() {
        configureCalls++;
    }
}
