// Stand-in for AndroidX MediatorLiveData.
package livedata;

import androidx.lifecycle.z_2;
import collections.LinkedEntryMap;

public class MediatorData extends z_2 {
    public final LinkedEntryMap sources = new LinkedEntryMap();
}
