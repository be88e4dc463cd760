package app.coroutines;

/**
 * The element found by ElementKey.INSTANCE; adding elements keeps it last in a context.
 */
public interface TrailingElement extends Element {
}
