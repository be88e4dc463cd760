// Stand-in for CameraX's CameraRepository (its release bookkeeping).
package cameracore;

import futures.FutureCompleter;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;

public class CameraRegistry {
    public final Object lock = new Object();
    public final Set<CameraUnit> releasingCameras = new HashSet<>();
    public FutureCompleter releaseCompleter;
    public Future releaseFuture;
}
