/*
 * The context with no elements: fold returns the initial value untouched, get finds nothing,
 * minusKey returns itself, and plus returns the other context, so it acts as the identity for
 * merging. Callers test for emptiness by comparing against INSTANCE.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
   public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return initial;
   }

   @Override
   public final int hashCode() {
      // The hash is constant because only one instance is meant to exist, and equals is left as
      // reference identity.
      return 0;
   }

   @Override
   public final Element get(Key key) {
      Intrinsics.checkNotNull(key, "key");
      return null;
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      Intrinsics.checkNotNull(context, "context");
      return context;
   }

   @Override
   public final CoroutineContext minusKey(Key key) {
      Intrinsics.checkNotNull(key, "key");
      return this;
   }

   @Override
   public final String toString() {
      return "EmptyCoroutineContext";
   }

   /** Deserializing gives back the one instance that emptiness is tested against. */
   private Object readResolve() {
      return INSTANCE;
   }
}
