// Stands in for the owner of callback registrations.
package callbacks;

import java.util.Set;

public class CallbackOwner {
    public CallbackRegistry registry;
    public Set keys;
    public boolean closed;

    /** Checks that the owner is still open. */
    public void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Already closed");
        }
    }
}
