// Stands in for a closeable resource of an image library.
package P;

public class q_2 {
    public void close() {
    }
}
