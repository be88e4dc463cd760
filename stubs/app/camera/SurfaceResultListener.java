// Stands in for CameraX video's surface-result listeners (kind 3: the encoder session's surface was released).
package app.camera;

import java.util.function.Consumer;
import video.SessionStatus;

public final class SurfaceResultListener implements Consumer<Object> {
    public final SessionStatus session;

    public SurfaceResultListener(int kind, SessionStatus session) {
        this.session = session;
    }

    @Override
    public void accept(Object result) {
        session.activeSurface = null;
    }
}
