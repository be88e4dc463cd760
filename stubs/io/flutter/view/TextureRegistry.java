// Stands in for the Flutter engine's TextureRegistry: it hands out surface producers, each under a new texture id.
package io.flutter.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class TextureRegistry {
    public long nextTextureId;

    public SurfaceProducer createSurfaceProducer() {
        return new SurfaceProducer(nextTextureId++);
    }

    public static final class SurfaceProducer {
        public final long id;
        public boolean released;
        public int width;
        public int height;
        public Callback callback;
        public Surface surface;

        public interface Callback {
            void onSurfaceAvailable();

            void onSurfaceCleanup();
        }

        public SurfaceProducer(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        /** Its frames come through a SurfaceTexture, whose transform applies the crop and rotation. */
        public boolean handlesCropAndRotation() {
            // Always true here; in Flutter the answer depends on the backend behind the producer.
            return true;
        }

        public void release() {
            if (surface != null) {
                surface.release();
                surface = null;
            }
            released = true;
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /** A new Surface of the current size; the previous one is released. */
        public Surface getForcedNewSurface() {
            if (surface != null) {
                surface.release();
            }
            SurfaceTexture texture = new SurfaceTexture(0);
            texture.setDefaultBufferSize(width, height);
            surface = new Surface(texture);
            return surface;
        }
    }
}
