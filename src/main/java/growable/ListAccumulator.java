package growable;

import java.util.ArrayList;

/**
 * A list still being filled, as ListFactory.newList returns it.
 */
public final class ListAccumulator<E> extends ArrayList<E> {
}
