/*
 * A keyed collection of elements that supports folding, lookup by key, removal by key and merging.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
   Object fold(Object initial, Function2 operation);

   Element get(Key key);

   CoroutineContext minusKey(Key key);

   CoroutineContext plus(CoroutineContext context);
}
