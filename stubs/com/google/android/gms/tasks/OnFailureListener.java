// Stands in for Play services' OnFailureListener.
package G2;

public interface d_2 {
    void D(Exception exception);
}
