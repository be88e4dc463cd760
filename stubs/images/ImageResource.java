// Stands in for a closeable resource of an image library.
package images;

public class ImageResource {
    public void close() {
    }
}
