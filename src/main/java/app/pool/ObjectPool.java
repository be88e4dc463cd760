/*
 * Bounded queue guarded by lock: offer adds at the front and take removes from the back, so take
 * returns the oldest item, and a full pool drops its oldest entry to make room.
 */
package app.pool;

import app.camera.Closer;

import java.util.ArrayDeque;

import app.image.ImageProxy;

public class ObjectPool {
   public final Object lock = new Object();
   public final int capacity;
   public final ArrayDeque items;
   public final Closer closer;

   public ObjectPool(int capacity, Closer closer) {
      this.capacity = capacity;
      this.items = new ArrayDeque(capacity);
      this.closer = closer;
   }

   public final Object take() {
      synchronized (this.lock) {
         // ArrayDeque.removeLast throws NoSuchElementException when the pool is empty.
         return this.items.removeLast();
      }
   }

   public void offer(Object item) throws Exception {
      Object evicted;
      synchronized (this.lock) {
         if (this.items.size() >= this.capacity) {
            // The call to take enters the same lock again, which Java monitors allow.
            evicted = this.take();
         } else {
            evicted = null;
         }
         this.items.addFirst(item);
      }
      // The evicted item is closed outside the lock, and only when a closer was given; it is cast
      // to ImageProxy.
      if (this.closer != null && evicted != null) {
         ((ImageProxy)evicted).close();
      }
   }

   public final boolean isEmpty() {
      synchronized (this.lock) {
         return this.items.isEmpty();
      }
   }
}
