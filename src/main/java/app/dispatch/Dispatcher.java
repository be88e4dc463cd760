package app.dispatch;

import app.coroutines.Element;

/**
 * The element of a context that chooses where its work runs.
 */
public interface Dispatcher extends Element {
}
