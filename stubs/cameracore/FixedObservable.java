// Stand-in for CameraX's ConstantObservable (always reports one fixed value).
package cameracore;

import futures.ImmediateFuture;

public class FixedObservable {
    public final ImmediateFuture valueFuture;

    public FixedObservable(Object value) {
        this.valueFuture = new ImmediateFuture(value);
    }
}
