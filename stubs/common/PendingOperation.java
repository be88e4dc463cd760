// Stands in for a pending operation of a library.
package common;

public class PendingOperation {
    public boolean marked;
    public int runs;

    public void run() {
        runs++;
    }
}
