package app.coroutines;

import kotlin.jvm.functions.Function2;

/**
 * A context of left plus one more element; element is the outermost, folded last.
 */
public final class CombinedContext implements CoroutineContext {
   public final CoroutineContext left;
   public final Element element;

   public CombinedContext(CoroutineContext left, Element element) {
      this.left = left;
      this.element = element;
   }

   @Override
   public Element get(Key key) {
      // element is checked first, so it shadows an element with the same key in left.
      Element found = this.element.get(key);
      return found != null ? found : this.left.get(key);
   }

   @Override
   public Object fold(Object initial, Function2 operation) {
      return operation.invoke(this.left.fold(initial, operation), this.element);
   }

   @Override
   public CoroutineContext minusKey(Key key) {
      if (this.element.get(key) != null) {
         // Dropping element leaves just left. The key is assumed to occur only once.
         return this.left;
      }
      CoroutineContext newLeft = this.left.minusKey(key);
      if (newLeft == this.left) {
         // Returning this when nothing changed keeps the context shared.
         return this;
      }
      // A lone remaining element stands by itself rather than wrapped around the empty context.
      return newLeft == EmptyCoroutineContext.INSTANCE ? this.element : new CombinedContext(newLeft, this.element);
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      // Adding the empty context returns this unchanged.
      return context == EmptyCoroutineContext.INSTANCE ? this : (CoroutineContext)context.fold(this, new ContextFoldOperation(1));
   }
}
