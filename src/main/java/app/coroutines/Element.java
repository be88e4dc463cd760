package app.coroutines;

/**
 * An element of a context, itself a context holding just this element, found by its key.
 */
public interface Element extends CoroutineContext {
   /**
    * get and minusKey find this element by this key.
    */
   Key getKey();
}
