// Stands in for a registration of a callback registry.
package V;

public class b_2 {
    public boolean released;
}
