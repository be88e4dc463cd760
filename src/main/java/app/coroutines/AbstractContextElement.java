/*
 * Base for an element that is itself a one-entry context under a fixed key. fold applies the
 * operation once to this element, and plus merges another context by folding it onto this element
 * with ContextFoldOperation kind 1.
 */
package app.coroutines;

import app.binder.ContextUtils;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements Element {
   public final Key key;

   public AbstractContextElement(Key key) {
      this.key = key;
   }

   @Override
   public final Key getKey() {
      return this.key;
   }

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return operation.invoke(initial, this);
   }

   @Override
   public Element get(Key key) {
      return ContextUtils.get(this, key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      Intrinsics.checkNotNull(context, "context");
      // Adding the empty context returns this unchanged; otherwise each element of the other
      // context is folded in and replaces any element with the same key.
      return context == EmptyCoroutineContext.INSTANCE ? this : (CoroutineContext)context.fold(this, new ContextFoldOperation(1));
   }

   @Override
   public CoroutineContext minusKey(Key key) {
      return ContextUtils.minusKey(this, key);
   }
}
