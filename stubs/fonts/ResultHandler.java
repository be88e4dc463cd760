// Stand-in for emoji2's background loader callback: forwards to the init callback, then shuts the loading executor down.
package fonts;

import app.binder.InitCallback;

import java.util.concurrent.ThreadPoolExecutor;

public class ResultHandler extends InitCallback {
    public final InitCallback callback;
    public final ThreadPoolExecutor executor;

    public ResultHandler(InitCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object metadata) {
        try {
            callback.onLoaded(metadata);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable t) {
        try {
            callback.onFailed(t);
        } finally {
            executor.shutdown();
        }
    }
}
