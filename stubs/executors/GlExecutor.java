// Stand-in for CameraX's GL-thread executor (posts to the GL thread's handler).
package executors;

import android.os.Handler;

import java.util.concurrent.Executor;

public class GlExecutor implements Executor {
    public final Handler handler;

    public GlExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
