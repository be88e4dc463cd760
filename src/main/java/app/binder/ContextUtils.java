package app.binder;

import app.coroutines.CoroutineContext;
import app.coroutines.Element;
import app.coroutines.EmptyCoroutineContext;
import app.coroutines.Key;

/**
 * Lookup and removal by key for a context of one element.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Element get(Element self, Key key) {
        // A single-element context holds only itself, so any other key finds null.
        return self.getKey().equals(key) ? self : null;
    }

    public static CoroutineContext minusKey(Element self, Key key) {
        // Removing its own key leaves the empty context; any other key leaves it unchanged.
        return self.getKey().equals(key) ? EmptyCoroutineContext.INSTANCE : self;
    }
}
