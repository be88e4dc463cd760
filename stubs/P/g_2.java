// Stands in for a pending operation of an image library.
package P;

public class g_2 {
    public boolean j;
    public int runs;

    public void a() {
        runs++;
    }
}
