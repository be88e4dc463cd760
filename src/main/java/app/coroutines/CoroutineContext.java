package app.coroutines;

import app.functions.FoldFunction;

/**
 * Elements looked up by key; fold passes each element through an accumulator.
 */
public interface CoroutineContext {
   Object fold(Object initial, FoldFunction operation);

   Element get(Key key);

   CoroutineContext minusKey(Key key);

   CoroutineContext plus(CoroutineContext context);
}
