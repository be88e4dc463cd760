// Stands in for a pending operation of a library.
package Q;

public class d_2 {
    public boolean f;
    public int runs;

    public void a() {
        runs++;
    }
}
