// Stands in for a pending operation of an image library.
package images;

public class PendingImageOperation {
    public boolean marked;
    public int runs;

    public void run() {
        runs++;
    }
}
