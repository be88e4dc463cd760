// Stands in for the Flutter engine's TextureRegistry; only its surface producer is used.
package io.flutter.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public interface TextureRegistry {

    final class SurfaceProducer {
        public int width;
        public int height;
        public Callback callback;
        public Surface surface;

        public interface Callback {
            void onSurfaceAvailable();

            void onSurfaceCleanup();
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
