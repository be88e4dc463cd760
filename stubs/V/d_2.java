// Stands in for the owner of callback registrations.
package V;

import java.util.Set;

public class d_2 {
    public f_2 d;
    public Set h;
    public boolean closed;

    /** Checks that the owner is still open. */
    public void e() {
        if (closed) {
            throw new IllegalStateException("Already closed");
        }
    }
}
