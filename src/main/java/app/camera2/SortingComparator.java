/*
 * Orders objects in one of three ways chosen by kind: kind 0 compares keys from an array of
 * selectors in turn, kind 1 ranks camera entries by their output type, and any other kind orders
 * sizes by how close they are to a rectangle. The target field holds what the chosen ordering
 * needs: the selector array for kind 0 and a Rect for the default kind, while kind 1 does not read
 * it.
 */
package app.camera2;

import app.capture.CameraEntry;

import app.output.Surface;

import kotlin.jvm.functions.Function1;

import android.graphics.Rect;
import android.media.MediaCodec;
import android.util.Size;

import java.util.Comparator;

import app.image.ImageProcessor;

public final class SortingComparator implements Comparator {
   public final int kind;
   public final Object target;

   public SortingComparator(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch(this.kind) {
      case 0:
         Function1[] selectors = (Function1[])this.target;
         int index = 0;

         // The first selector that gives unequal keys decides the result; if every selector ties,
         // or the array is empty, the result is 0.
         for(int count = selectors.length; index < count; ++index) {
            Function1 selector = selectors[index];
            Comparable firstKey = (Comparable)selector.invoke(first);
            Comparable secondKey = (Comparable)selector.invoke(second);
            int order;
            // The same reference, including both keys being null, counts as equal; otherwise a
            // null key sorts before any non-null one.
            if (firstKey == secondKey) {
               order = 0;
            } else if (firstKey == null) {
               order = -1;
            } else if (secondKey == null) {
               order = 1;
            } else {
               order = firstKey.compareTo(secondKey);
            }

            if (order != 0) {
               return order;
            }
         }

         return 0;
      case 1:
         CameraEntry firstEntry = (CameraEntry)first;
         CameraEntry secondEntry = (CameraEntry)second;
         // MediaCodec entries sort last, ImageProcessor and Surface entries first.
         Class firstType = firstEntry.info.type;
         int firstRank;
         if (firstType == MediaCodec.class) {
            firstRank = 2;
         } else if (firstType != ImageProcessor.class && firstType != Surface.class) {
            firstRank = 1;
         } else {
            firstRank = 0;
         }

         Class secondType = secondEntry.info.type;
         int secondRank;
         if (secondType == MediaCodec.class) {
            secondRank = 2;
         } else if (secondType != ImageProcessor.class && secondType != Surface.class) {
            secondRank = 1;
         } else {
            secondRank = 0;
         }

         // Types other than those three rank between the two groups; ranks run from 0 to 2, so the
         // difference stays within -2 to 2.
         return firstRank - secondRank;
      default:
         Rect bounds = (Rect)this.target;
         Size firstSize = (Size)first;
         Size secondSize = (Size)second;
         // The score is the summed width and height gap from bounds, and the lower score sorts
         // first: with bounds 1920x1080, a 1280x720 size scores 640+360=1000 and a 1920x1080 size
         // scores 0, so comparing them in that order returns 1000.
         int firstWidthDistance = Math.abs(firstSize.getWidth() - bounds.width());
         int firstHeightDistance = Math.abs(firstSize.getHeight() - bounds.height());
         int secondWidthDistance = Math.abs(secondSize.getWidth() - bounds.width());
         return firstWidthDistance + firstHeightDistance - (secondWidthDistance + Math.abs(secondSize.getHeight() - bounds.height()));
      }
   }
}
