package app.coroutines;

/**
 * Identifies an element of a context.
 */
public interface Key {
}
