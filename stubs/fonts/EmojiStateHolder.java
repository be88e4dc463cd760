// Stand-in for AndroidX emoji2's FontRequestMetadataLoader: loads the emoji font on its executor.
package fonts;

import app.binder.InitCallback;

import java.util.concurrent.Executor;

public class EmojiStateHolder {
    public final Object lock = new Object();
    public Executor executor;
    /** The font metadata the provider serves. */
    public Object metadata;

    public void load(InitCallback callback) {
        Executor loader;
        synchronized (lock) {
            loader = executor;
        }
        loader.execute(() -> callback.onLoaded(metadata));
    }
}
