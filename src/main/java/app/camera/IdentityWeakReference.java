/*
 * Weak reference that compares by the identity of its referent and hashes by the identity hash
 * taken at construction, so it can serve as a hash key even after the referent is collected.
 */
package app.camera;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class IdentityWeakReference extends WeakReference {
    // Identity hash of the referent, taken at construction so it stays stable after the referent is cleared.
    public final int identityHash;

    public IdentityWeakReference(Object instance) {
        this(instance, null);
    }

    @Override
    public final boolean equals(Object obj) {
        Object referent = get();
        // Two live references to the same object are equal. A cleared reference is equal only to
        // itself, so its entry can still be found and removed.
        return referent != null ? (obj instanceof IdentityWeakReference) && ((IdentityWeakReference) obj).get() == referent : obj == this;
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }

    public IdentityWeakReference(Object instance, ReferenceQueue referenceQueue) {
        super(instance, referenceQueue);
        Intrinsics.checkNotNullParameter(instance, "instance");
        this.identityHash = System.identityHashCode(instance);
    }
}
