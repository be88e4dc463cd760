// Stands in for a key of a callback registry.
package V;

public class a_2 {
}
