// Stands in for CameraX's combined capture-session state callbacks (kind 2: a list of callbacks, kind 1: the session config's callbacks).
package s;

import java.util.List;

public final class m0_2 extends L0 {
    public final List callbacks;

    public m0_2(int kind, List callbacks) {
        this.callbacks = callbacks;
    }
}
