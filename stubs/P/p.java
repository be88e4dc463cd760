// Stands in for an entry of an image library.
package P;

public class p {
    public int calls;

    public void c() {
        calls++;
    }
}
