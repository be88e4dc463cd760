package app.coroutines;

import app.functions.FoldFunction;

import app.checks.NullChecks;

import java.io.Serializable;

/**
 * Context with no elements: fold returns initial, get returns null, plus returns the other
 * context, and minusKey returns this.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
   /**
    * Other code tests for emptiness by identity against this instance.
    */
   public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

   @Override
   public final Object fold(Object initial, FoldFunction operation) {
      return initial;
   }

   @Override
   public final int hashCode() {
      return 0;
   }

   @Override
   public final Element get(Key key) {
      NullChecks.checkNotNull(key, "key");
      return null;
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      NullChecks.checkNotNull(context, "context");
      return context;
   }

   @Override
   public final CoroutineContext minusKey(Key key) {
      NullChecks.checkNotNull(key, "key");
      return this;
   }

   @Override
   public final String toString() {
      return "EmptyCoroutineContext";
   }
}
