package surface;

import androidx.lifecycle.z_2;

/**
 * The camera plug-in's record of a LiveData provider and its type key.
 */
public class ProviderInfo {
    public final Object key;
    public final z_2 liveData;

    public ProviderInfo(Object key, z_2 liveData) {
        this.key = key;
        this.liveData = liveData;
    }

    public Object getKey() {
        return key;
    }

    public z_2 observer() {
        return liveData;
    }
}
