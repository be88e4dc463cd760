// Stand-in for AndroidX MediatorLiveData.
package livedata;

import androidx.lifecycle.LiveData;
import collections.LinkedEntryMap;

public class MediatorData extends LiveData {
    public final LinkedEntryMap sources = new LinkedEntryMap();
}
