/*
 * Singleton key under which the trailing element is looked up and removed.
 */
package app.coroutines;

public final class ElementKey implements Key {
   public static final ElementKey INSTANCE = new ElementKey();
}
