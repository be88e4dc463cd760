// Stands in for CameraX video's merged runnables (3: surface update to the session listener, 18: to a surface listener, 27/28: a background job's poll and error report).
package W;

import android.view.Surface;
import d0.l_2;
import video.SessionStatus;

public final class z_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public z_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((SessionStatus) first).h.b((Surface) second);
                return;
            case 18:
                ((l_2) first).b((Surface) second);
                return;
            case 27:
                ((boolean[]) second)[0] = ((m4.f_2) first).c != null && !((m4.f_2) first).done;
                return;
            default:
                ((m4.f_2) first).error = (Exception) second;
                return;
        }
    }
}
