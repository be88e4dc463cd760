// Stands in for an entry of an image library.
package images;

public class ImageEntry {
    public int calls;

    public void call() {
        calls++;
    }
}
