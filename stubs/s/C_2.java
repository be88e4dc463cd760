// Stands in for CameraX's scheduled camera reopen.
package s;

public class C_2 {
    public boolean l;
    public StateCallback m;

    public static class StateCallback {
        public E_2 f;
        public boolean activateReopenQuirk;

        public boolean c() {
            return activateReopenQuirk;
        }
    }
}
