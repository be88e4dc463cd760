// Stands in for CameraX's capture-session state-callback adapters (kind 1: forwards to the opener).
package s;

public final class e0_2 {
    public final int kind;
    public final P0_2 opener;

    public e0_2(int kind, P0_2 opener) {
        this.kind = kind;
        this.opener = opener;
    }
}
