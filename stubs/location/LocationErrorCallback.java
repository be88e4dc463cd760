// Stands in for a location plug-in's error callback.
package N1;

public interface a_2 {
    void b(b_2 errorCode);
}
