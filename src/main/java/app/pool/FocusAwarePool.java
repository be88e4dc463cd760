/*
 * Pool for camera images, filled through offerIfConverged. That method reads the Camera2 capture
 * result from each image's info and then either passes the image to ObjectPool.offer or closes it.
 * The inherited one-argument offer is overridden to throw, so offerIfConverged is the usable way
 * to add images.
 */
package app.pool;

import app.camera.Closer;

import app.capture.AeState;
import app.capture.AfState;
import app.capture.AwbState;
import app.capture.Camera2Result;

import app.imageinfo.Camera2ImageInfo;

import app.image.ImageInfo;
import app.image.ImageProxy;

public final class FocusAwarePool extends ObjectPool {
   public final void offerIfConverged(ImageProxy image) {
      try {
         ImageInfo info = image.getImageInfo();
         Camera2Result result;
         // Images whose info is not a Camera2ImageInfo have no result, so they are closed below.
         if (info instanceof Camera2ImageInfo) {
            result = ((Camera2ImageInfo)info).captureResult;
         } else {
            result = null;
         }
         // Only images with settled focus, exposure and white balance are pooled.
         if (result == null || result.getAfState() != AfState.LOCKED_FOCUSED && result.getAfState() != AfState.PASSIVE_FOCUSED || result.getAeState() != AeState.CONVERGED
               || result.getAwbState() != AwbState.CONVERGED) {
            // A rejected image is closed here, because the pool never takes it.
            image.close();
            return;
         }
         super.offer(image);
      } catch (Throwable thrown) {
         // Exceptions from ObjectPool.offer, which declares Exception, are rethrown as they are
         // rather than wrapped.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void offer(Object item) {
      throw null;
   }

   public FocusAwarePool(int capacity, Closer closer) {
      super(capacity, closer);
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
