package surface;

import androidx.lifecycle.LiveData;

/**
 * The camera plug-in's record of a LiveData provider and its type key.
 */
public class ProviderInfo {
    public final Object key;
    /**
     * A raw LiveData: nothing here checks its value type against key.
     */
    public final LiveData liveData;

    public ProviderInfo(Object key, LiveData liveData) {
        this.key = key;
        this.liveData = liveData;
    }

    public Object getKey() {
        return key;
    }

    public LiveData getLiveData() {
        return liveData;
    }
}
