package growable;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A set filled in insertion order; its elements live in backing.
 */
public final class SetAccumulator<E> extends AbstractSet<E> {
    /** The shared empty set, handed out instead of a set that stayed empty. */
    public static final SetAccumulator EMPTY = new SetAccumulator();

    /**
     * LinkedHashSet keeps first-insertion order; adding an element again returns false and keeps
     * its place.
     */
    public final Set<E> backing = new LinkedHashSet<>();

    @Override
    public boolean add(E element) {
        return backing.add(element);
    }

    @Override
    public Iterator<E> iterator() {
        return backing.iterator();
    }

    @Override
    public int size() {
        return backing.size();
    }
}
