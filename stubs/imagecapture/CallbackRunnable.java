// Stand-in for TakePictureRequest's callback calls: kind 0 hands over the captured image, kind 1 the postview bitmap.
package imagecapture;

public class CallbackRunnable implements Runnable {
    public final PictureRequest request;
    public final Object payload;
    public final int kind;

    public CallbackRunnable(PictureRequest request, Object payload, int kind) {
        this.request = request;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            request.imageCallback.accept(payload);
        } else {
            request.postviewCallback.accept(payload);
        }
    }
}
